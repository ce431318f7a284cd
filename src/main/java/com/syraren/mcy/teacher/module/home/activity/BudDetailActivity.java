/*
 * Shows a paged list of score records from /teacher/ScoreRec together with a bud count passed in
 * by the caller. onCreate binds views, sets up the list through BaseListActivity and calls reload;
 * loadPage builds the request for a given page number, and onRequestSucceeded parses each response
 * into ScoreRecRsp and hands its rows back to the base list.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.ScoreRecRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.home.adapter.BudDetailAdapter;

public class BudDetailActivity extends BaseListActivity {



    @BindView(R.id.recyclerView)
    RecyclerView rvDetail;

    @BindView(R.id.tvBudCount)
    TextView tvBudCount;

    /**
     * The count travels as a string extra and is displayed as it is, without parsing.
     */
    public static void start(Context context, String budCount) {
        Intent starter = new Intent(context, BudDetailActivity.class);
        starter.putExtra("budCount", budCount);
        context.startActivity(starter);
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BudDetailAdapter();
    }

    @Override
    protected void loadPage(int page) {
        // userType is always sent as the string "2" and pageSize as 20; page is whatever number
        // the base list asks for.
        HttpRequest request = createRequest("/teacher/ScoreRec");
        request.addParam("userType", "2");
        request.addParam("pageNum", page);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected String getApiName() {
        // Returns the same path loadPage posts to, so the two must change together.
        return "/teacher/ScoreRec";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_bud_detail);
        // Binding comes after setContentView so the ids resolve, and before initList and the uses
        // of tvBudCount and rvDetail below.
        ButterKnife.bind(this);
        initList();

        titleBar.setCenterText("春芽明细");
        String budCount = getIntent().getStringExtra("budCount");
        // A missing or empty extra leaves the layout's default text in tvBudCount.
        if (TimeTextUtils.emptyIfNull(budCount).length() != 0){
            tvBudCount.setText(budCount);
        }
        rvDetail.setLayoutManager(new LinearLayoutManager(this));

        // 向服务器请求数据
        reload();
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Each successful load parses the data payload and passes its record list on, then
        // installs the item click listener again.
        ScoreRecRsp scoreRecRsp = JSON.parseObject(response.getData(), ScoreRecRsp.class);
        setListData(scoreRecRsp.getItemRecList());
        adapter.setOnItemClickListener(new BudDetailItemClickListener(this));
    }


}
