/*
 * Shows one class's leave records as a paged list, with titleCode choosing the server filter and
 * whether the add and review controls appear. onCreate reads the arguments that newInstance
 * stored, and onViewCreated and loadPage rely on them afterwards. The list request, row deletion
 * and the class-wide review are all POSTs whose replies arrive in onRequestSucceeded, which tells
 * them apart by API path. A delete reloads only this list. A review broadcasts RefreshEvent, so
 * every registered listener that subscribes to it reloads, including this one.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveReview;
import com.syraren.mcy.teacher.business.model.rsp.TeLeRecordRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.home.activity.LeaveAddActivity;
import com.syraren.mcy.teacher.module.home.activity.LeaveDetailsActivity;
import com.syraren.mcy.teacher.module.home.adapter.AllLeaveReviewAdapter;
import com.syraren.mcy.teacher.module.home.data.RefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假审核界面
 */

public class LeaveReviewFragment extends BaseListFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.imgAddLeave)
    ImageView imgAddLeave;

    @BindView(R.id.btnReview)
    Button btnReview;

    /**
     * A value of 1 shows the add and review controls and queries leFlag 0, and 2 queries leFlag 1.
     * Any other value sends no leFlag and hides both controls. It stays 0 when no arguments were
     * set, and becomes 1 when the arguments lack the key.
     */
    private int titleCode;
    private String clazzId;
    private String clazzName;

    /**
     * The keys written here must match the ones onCreate reads back, or the fragment falls back to
     * the defaults and a null class id.
     */
    public static LeaveReviewFragment newInstance(int titleCode, String clazzId, String clazzName) {
        LeaveReviewFragment fragment = new LeaveReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE_CODE", titleCode);
        bundle.putString("CLAZZ_ID", clazzId);
        bundle.putString("CLAZZ_NAME", clazzName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            titleCode = bundle.getInt("TITLE_CODE", 1);
            clazzId = bundle.getString("CLAZZ_ID");
            clazzName = bundle.getString("CLAZZ_NAME");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so each view instance makes both calls
        // exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made here, once the view exists, and matched by unregister in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // This is only the starting visibility; for titleCode 1, onRequestSucceeded hides
        // btnReview again once a list reply comes back empty.
        if(titleCode == 1){
            imgAddLeave.setVisibility(View.VISIBLE);
            btnReview.setVisibility(View.VISIBLE);
        } else {
            imgAddLeave.setVisibility(View.GONE);
            btnReview.setVisibility(View.GONE);
        }
        // The adapter passed in is the one from createAdapter, so getItem(position) holds
        // LeaveReview rows; clicks on other child ids fall through the switch with no effect.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveReview leaveReview = (LeaveReview) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llTop:
                        LeaveDetailsActivity.start(getActivity(), leaveReview.getLeaveId(), leaveReview.getLeFlag());
                        break;
                    case R.id.tvLeaveDelete:
                        delLeave(leaveReview.getLeaveId());
                        break;
                }
            }
        });
        // This starts the first load; rows appear only when the TeLeRecord reply reaches
        // onRequestSucceeded.
        refresh();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.leave_review_common_fragemnt_layout;
    }

    @Override
    protected final BaseQuickAdapter createAdapter() {
        return new AllLeaveReviewAdapter();
    }

    @Override
    protected final String getApiName() {
        // This is the same path that loadPage posts and that onRequestSucceeded matches, so all
        // three change together.
        return "/teacher/TeLeRecord";
    }

    /**
     * pageIndex is sent as pageNum with a fixed pageSize of 20, so pageIndex 2 asks for the second
     * block of 20 rows.
     */
    @Override
    protected final void loadPage(int pageIndex) {
        HttpRequest request = createRequest("/teacher/TeLeRecord");
        if(titleCode == 1){
            request.addParam("leFlag", 0);
        } else if(titleCode == 2) {
            request.addParam("leFlag", 1);
        }
        request.addParam("classId", clazzId);
        request.addParam("pageNum", pageIndex);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // One handler serves three different requests, so each branch is selected by both path and
        // method.
        if (response.matchAPI("/teacher/TeLeRecord", "post")) {
            TeLeRecordRsp teLeRecordRsp = response.parseObject(TeLeRecordRsp.class);
            // getLeRecords may return null; setListData gets it as is, and the check below treats
            // null like an empty list.
            List<LeaveReview> leaveReviewList = teLeRecordRsp.getLeRecords();
            setListData(leaveReviewList);
            // For example, with titleCode 1 and zero records, the review button shown in
            // onViewCreated is hidden here.
            if(titleCode == 1) {
                if (leaveReviewList != null && leaveReviewList.size() > 0) {
                    btnReview.setVisibility(View.VISIBLE);
                } else {
                    btnReview.setVisibility(View.GONE);
                }
            }
        } else if (response.matchAPI("/teacher/TeDelLeRecord", "post")) {
            // The delete reply does not say which row went away, so the whole list is reloaded.
            ToastUtils.showToast(context, "删除请假成功");
            refresh();
        } else if (response.matchAPI("/teacher/TeLeProcess", "post")) {
            ToastUtils.showToast(context, "已审阅成功");
            // Both tabs reload (they hear RefreshEvent), so the reviewed leaves move to the reviewed tab.
            EventBus.getDefault().post(new RefreshEvent());
        }
    }

    /**
     * This is delivered on the main thread for any RefreshEvent posted while the view exists,
     * including the one posted after a review here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        refresh();
    }

    @OnClick({R.id.imgAddLeave, R.id.btnReview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAddLeave:
                LeaveAddActivity.start(getActivity(), clazzId, clazzName);
                break;
            case R.id.btnReview:
                // Only classId is sent and no leave id, so the request is not tied to a selected
                // row.
                HttpRequest request = createRequest("/teacher/TeLeProcess");
                request.addParam("classId", clazzId);
                request.post();
                break;
        }
    }

    /**
     * 删除已添加的请假数据
     */
    private void delLeave(String leaveId){
        HttpRequest request = createRequest("/teacher/TeDelLeRecord");
        request.addParam("leaveId", leaveId);
        request.post();
    }
}
