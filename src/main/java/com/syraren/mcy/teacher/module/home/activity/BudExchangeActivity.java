/*
 * Shows the remaining bud count and a paged list of exchangeable commodities from
 * /teacher/CommodityList, plus a memo text from the response and a title-bar button that opens the
 * exchange records. The count first comes from the starting intent; while the activity lives it is
 * registered on EventBus and refreshes the shown count from each BudCountEvent. Tapping a
 * commodity opens CommodityExchangeActivity with its id, and registering in onCreate is matched by
 * unregistering in onDestroy.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.CommodityRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.home.adapter.SpringBudExchangeAdapter;
import com.syraren.mcy.teacher.module.home.data.BudCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BudExchangeActivity extends BaseListActivity {

    @BindView(R.id.tvCount) TextView tvCount;
    @BindView(R.id.tvDescribe) TextView tvDescribe;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * A non-empty budCount must be a decimal integer, since onCreate passes it to
     * Integer.parseInt.
     */
    public static void start(Context context, String budCount) {
        Intent starter = new Intent(context, BudExchangeActivity.class);
        starter.putExtra("budCount", budCount);
        context.startActivity(starter);
    }


    /**
     * 剩余春芽数。
     */
    private int budCount;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SpringBudExchangeAdapter();
    }

    @Override
    protected void loadPage(int page) {
        // Same fixed userType "2" and pageSize 20 as the other list screens; page comes from the
        // base list.
        HttpRequest request = createRequest("/teacher/CommodityList");
        request.addParam("userType", "2");
        request.addParam("pageNum", page);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected String getApiName() {
        // Must match the path posted in loadPage.
        return "/teacher/CommodityList";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_bud_exchange);
        initList();
        ButterKnife.bind(this);

        // 注册订阅者
        EventBus.getDefault().register(this);

        titleBar.setCenterText("春芽兑换");
        recyclerView.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        // setRightIcon returns an object whose onHelpClickListener field is assigned directly, so
        // the right button opens the exchange records.
        titleBar.setRightIcon(R.drawable.message_three_point_white_icon).onHelpClickListener = new BudExchangeRecordListener(this);
        String budCount = getIntent().getStringExtra("budCount");
        if (TimeTextUtils.emptyIfNull(budCount).length() != 0){
            // A non-numeric extra throws NumberFormatException here; a missing or empty one leaves
            // the field at 0 and the text unchanged.
            this.budCount = Integer.parseInt(budCount);
            tvCount.setText(this.budCount + "");
        }

        // 请求数据
        reload();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销订阅者
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Each successful page fills the list, replaces the memo text and installs the item click
        // listener again.
        CommodityRsp commodityRsp = JSON.parseObject(response.getData(), CommodityRsp.class);
        setListData(commodityRsp.getCommodityList());
        tvDescribe.setText(commodityRsp.getMemo());
        adapter.setOnItemClickListener(new BudExchangeItemClickListener(this));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so tvCount can be touched directly;
     * only the shown text changes, not the budCount field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BudCountEvent budCountEvent) {
        tvCount.setText(budCountEvent.count + "");
    }
}
