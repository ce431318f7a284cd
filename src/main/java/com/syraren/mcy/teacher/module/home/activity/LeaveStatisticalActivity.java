/*
 * Shows the leave report returned by /teacher/LeRecordReport as a vertical list. onCreate posts
 * the request and then attaches an empty adapter to the list. onResponse passes the parsed class
 * report list to that adapter.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveStatistical;
import com.syraren.mcy.teacher.business.model.rsp.LeaveStatisticalRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.adapter.LeaveStatisticalAdapter;

import java.util.List;

public class LeaveStatisticalActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onCreate and shared with onResponse, which refills it.
     */
    private LeaveStatisticalAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LeaveStatisticalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_leave_statistical);
        ButterKnife.bind(this);
        setTitleText("本日请假统计");

        // No parameters are added; the request is posted with none of its own.
        HttpRequest request = createRequest("/teacher/LeRecordReport");
        request.post();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveStatisticalAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only the report response is handled here; any other response goes to super alone.
     */
    @Override
    protected final void onResponse(HttpRequest request, SWTResponse response) {
        super.onResponse(request, response);
        if (response.matchAPI("/teacher/LeRecordReport", "post")) {
            List<LeaveStatistical> reportList = response.parseObject(LeaveStatisticalRsp.class).getClassReport();
            // setNewData replaces whatever the adapter showed before with this list.
            adapter.setNewData(reportList);
        }
    }
}
