/*
 * Loads a per-class leave report once, when the views are set up, and shows it in a list.
 * titleCode comes from the arguments and is sent as queryType; the reply fills the adapter in
 * onRequestSucceeded.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveStatistical;
import com.syraren.mcy.teacher.business.model.rsp.LeaveStatisticalRsp;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.home.adapter.LeaveStatisticalAdapter;

import java.util.List;

/**
 * 请假统计界面
 */
public class LeaveStatisticalFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is read under the key "titleCode", not "TITLE_CODE". It defaults to 1 when the key is
     * absent and stays 0 when there are no arguments.
     */
    private int titleCode;

    private LeaveStatisticalAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            titleCode = bundle.getInt("titleCode", 1);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.leave_statistical_common_fragment_layout;
    }

    @Override
    protected final void initViews() {
        // The request is posted before the adapter is created; the reply handler below
        // dereferences adapter.
        HttpRequest request = createRequest("/teacher/LeRecordReport");
        request.addParam("queryType", titleCode);
        request.post();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LeaveStatisticalAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/LeRecordReport", "post")) {
            LeaveStatisticalRsp leaveStatisticalRsp = response.parseObject(LeaveStatisticalRsp.class);
            List<LeaveStatistical> statisticalList = leaveStatisticalRsp.getClassReport();
            // setNewData replaces the whole list, so each reply overwrites the rows that were
            // shown before.
            adapter.setNewData(statisticalList);
        }
    }
}
