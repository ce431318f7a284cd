/*
 * Shows a paged list of homework grouped by date, loaded from /teacher/TeacherWorkList in pages of
 * 20 through the list base class's reload and loadPage. onCreate registers with EventBus, sets up
 * the title bar, builds the list, attaches the delete flow to the adapter and loads the first
 * page. Replies come back to onRequestSucceeded, which passes list pages to setListData and
 * reloads after a delete. A WorkPublishedEvent, delivered on the main thread, also triggers a
 * reload, and the EventBus registration is dropped in onDestroy.
 */
package com.syraren.mcy.teacher.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.TeacherWorkListRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;
import com.syraren.mcy.teacher.module.work.adapter.WorkDateAdapter;
import com.syraren.mcy.teacher.module.work.event.WorkPublishedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业列表: the homework of the teacher's classes grouped by date. The title bar's right text opens
 * ReleaseWorkActivity, and the list reloads when a publish succeeds. Own homework can be deleted
 * after confirming.
 */
public class WorkListActivity extends BaseListActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, WorkListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_pull_to_refresh);
        // This registration is paired with unregister in onDestroy; without that, the bus would
        // keep a reference to this activity after it closes.
        EventBus.getDefault().register(this);
        setTitleText("作业");
        titleBar.setRightText("发布").onConfirmListener = () -> ReleaseWorkActivity.start(WorkListActivity.this);
        // After initList the adapter is cast to WorkDateAdapter, which holds because createAdapter
        // returns one.
        initList();
        ((WorkDateAdapter) adapter).listener = new WorkDateAdapter.OnWorkDeleteListener() {
            @Override
            public void onWorkDelete(String classId, String homeWorkId) {
                // The homework id and class id are given to the dialog here, and onDelete uses its
                // itemId and itemTag as that same pair.
                DeleteDialog dialog = DeleteDialog.create(WorkListActivity.this, homeWorkId, classId, 2).show();
                // The listener is set after show() returns, and the delete request is sent only
                // from its onDelete.
                dialog.listener = new DeleteDialog.OnDeleteListener() {
                    @Override
                    public void onDelete(String itemId, String itemTag) {
                        HttpRequest request = createRequest("/teacher/DelHomeWork");
                        request.addParam("homeWorkId", itemId);
                        request.addParam("classId", itemTag);
                        request.post();
                    }
                };
            }
        };
        // The first page is loaded only after the list and the delete flow are in place.
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new WorkDateAdapter();
    }

    @Override
    protected void loadPage(int page) {
        HttpRequest request = createRequest(getApiName());
        // The page number comes from the base class, and the page size is fixed at 20 per request.
        request.addParam("pageNum", page);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected String getApiName() {
        return "/teacher/TeacherWorkList";
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // After a delete reply the whole list is reloaded, rather than the row being removed
        // locally.
        if (response.matchAPI(getApiName(), "post")) {
            TeacherWorkListRsp rsp = response.parseObject(TeacherWorkListRsp.class);
            setListData(rsp.getWorkDates());
        } else if (response.matchAPI("/teacher/DelHomeWork", "post")) {
            ToastUtils.showToast(this, "删除成功");
            reload();
        }
    }

    /**
     * MAIN thread mode lets reload update the views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorkPublishedEvent event) {
        reload();
    }
}
