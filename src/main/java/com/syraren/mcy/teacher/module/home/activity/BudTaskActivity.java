/*
 * Shows the current bud count and a task list from /teacher/ScoreTask. The request is sent in
 * onResume, so the data reloads whenever the screen returns to the foreground. onRequestSucceeded
 * stores the parsed ScoreTaskRsp, fills the count text and replaces the adapter data. Tapping the
 * count opens BudDetailActivity with that count once data has arrived; tapping the rule text opens
 * BudRuleActivity.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.ScoreTaskRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.adapter.BudTaskAdapter;

public class BudTaskActivity extends BaseTitleActivity {

    @BindView(R.id.rvBudTask)
    RecyclerView recyclerView;

    @BindView(R.id.tvBudCount)
    TextView tvBudCount;

    /**
     * Null until the first successful response, which is why onClick checks it before use.
     */
    private ScoreTaskRsp scoreTask;
    private BudTaskAdapter budTaskAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, BudTaskActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_bud_task);
        // Must run before recyclerView is used below.
        ButterKnife.bind(this);
        setTitleText("春芽任务");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        budTaskAdapter = new BudTaskAdapter();
        recyclerView.setAdapter(budTaskAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // No paging parameters here, unlike the list screens; only userType "2" is sent.
        HttpRequest request = createRequest("/teacher/ScoreTask");
        request.addParam("userType", "2");
        request.post();
    }

    @OnClick({R.id.tvBudCount, R.id.tvRule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBudCount:
                // 数据尚未返回时不跳转
                if (scoreTask != null) {
                    // Passes the same count string already shown in tvBudCount.
                    BudDetailActivity.start(this,scoreTask.getCurSpringBuds());
                }
                break;
            case R.id.tvRule:
                BudRuleActivity.start(this);
                break;
        }
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        scoreTask = JSON.parseObject(response.getData(), ScoreTaskRsp.class);
        tvBudCount.setText(scoreTask.getCurSpringBuds());
        // setNewData replaces the whole list, so repeated loads from onResume do not duplicate
        // rows.
        budTaskAdapter.setNewData(scoreTask.getRankTaskList());
    }

}
