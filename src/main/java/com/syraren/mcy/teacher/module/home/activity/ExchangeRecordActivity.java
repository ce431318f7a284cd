/*
 * Lists the teacher's commodity exchange records page by page, and opens an order's details when a
 * row is tapped. The list base class calls loadPage with a page number, and the reply comes back
 * to onRequestSucceeded, which passes it to setListData. createAdapter and getApiName tell that
 * base class which adapter to use and which API the list belongs to. onCreate sets the layout
 * before initList and binding, then reload starts the first page.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ItemRec;
import com.syraren.mcy.teacher.business.model.rsp.CommodityExchRecRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.home.adapter.ExchangeRecordAdapter;

//兑换记录
public class ExchangeRecordActivity extends BaseListActivity {



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void start(Context context) {
        Intent starter = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final BaseQuickAdapter createAdapter() {
        return new ExchangeRecordAdapter();
    }

    @Override
    protected final void loadPage(int pageNum) {
        // Each page asks for 20 records. pageNum comes from the base class.
        HttpRequest request = createRequest("/teacher/CommodityExchRec");
        request.addParam("userType","2");
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected final String getApiName() {
        return "/teacher/CommodityExchRec";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_exchange_record);
        initList();
        ButterKnife.bind(this);
        setTitleText("兑换记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reload();

    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // This screen posts only one API, so every successful reply is treated as a page of
        // records.
        super.onRequestSucceeded(request, response);
        CommodityExchRecRsp rsp = response.parseObject(CommodityExchRecRsp.class);
        setListData(rsp.getItemRecList());

        // The click listener is set again on every page reply. The tapped row's ItemRec supplies
        // the order number passed to OrderParticularsActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemRec detailRec = (ItemRec) adapter.getItem(position);
                OrderParticularsActivity.start(ExchangeRecordActivity.this,detailRec.getOrderNo());
            }
        });
    }


}
