/*
 * Pages today's medication requests for the class held in duClassId and opens a request's details
 * when a row is tapped. It listens on EventBus from onCreate to onDestroy. A TextHolder event
 * changes the class filter and reloads the list, and a RefreshEvent reloads it without changing
 * the filter. The list reply reaches onRequestSucceeded and is passed to setListData.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationApply;
import com.syraren.mcy.teacher.business.model.rsp.MedicationApplyDayRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.home.activity.MedicationDetailsActivity;
import com.syraren.mcy.teacher.module.home.adapter.MedicationApplyDayAdapter;
import com.syraren.mcy.teacher.module.home.data.RefreshEvent;
import com.syraren.mcy.teacher.module.home.data.TextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当天用药
 */
public class MedicationApplyDayFragment extends BaseListFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This starts empty, so the load from onViewCreated sends an empty class id until a TextHolder
     * event sets one.
     */
    private String duClassId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, which is longer than the view's
        // lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedicationApply item = (MedicationApply) adapter.getItem(position);
                // false marks a same-day request; the history fragment passes true for the same
                // details screen.
                MedicationDetailsActivity.start(context, item.getDuSno(), false);
            }
        });
        refresh();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.medication_apply_day_fragment_layout;
    }

    @Override
    protected final BaseQuickAdapter createAdapter() {
        return new MedicationApplyDayAdapter();
    }

    /**
     * The class filter and page index go to the server with a fixed page size of 20; for example,
     * pageIndex 3 with class id "" asks for rows 41–60 unfiltered.
     */
    @Override
    protected final void loadPage(int pageIndex) {
        HttpRequest request = createRequest("/teacher/PharmacyApplyCurrentDayRecords");
        request.addParam("duClassId", duClassId);
        request.addParam("pageNum", pageIndex);
        request.addParam("pageSize", 20);
        request.post();

    }

    @Override
    protected final String getApiName() {
        return "/teacher/PharmacyApplyCurrentDayRecords";
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/PharmacyApplyCurrentDayRecords", "post")) {
            MedicationApplyDayRsp medicationApplyDayRsp = response.parseObject(MedicationApplyDayRsp.class);
            setListData(medicationApplyDayRsp.getAllRecord());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder holder) {
        // The new id is kept for all later pages, and the list reloads right away so the shown
        // rows match it.
        duClassId = holder.text;
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        refresh();
    }

}
