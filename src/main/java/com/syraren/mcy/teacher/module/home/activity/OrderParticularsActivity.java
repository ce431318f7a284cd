/*
 * Shows one exchange order fetched by the order number given in the intent. onCreate posts the
 * detail request. onResponse parses the reply data into the order detail and fills the views when
 * that detail is present. onError shows the server's message as a toast.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ExDetail;
import com.syraren.mcy.teacher.business.model.rsp.CommodityExchRecDetailRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;

/**
 * 兑换详请 订单详情
 */
public class OrderParticularsActivity extends BaseTitleActivity {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.imgCommodityPicture)
    SWTImageView imgCommodityPicture;
    @BindView(R.id.tvCommodityName)
    TextView tvCommodityName;
    @BindView(R.id.tvPayBud)
    TextView tvPayBud;
    @BindView(R.id.tvNameAndPhone)
    TextView tvNameAndPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Stays null when the intent carries no usable order number; the request is still sent with
     * it.
     */
    private String orderNo;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderParticularsActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_order_particulars);
        ButterKnife.bind(this);
        setTitleText("兑换详情");

        // The number is stored only when the checked text has a length above 0.
        if (TimeTextUtils.emptyIfNull(getIntent().getStringExtra("orderNo")).length() != 0) {
            orderNo = getIntent().getStringExtra("orderNo");
        }

        HttpRequest req = createRequest("/teacher/CommodityExchRecDetail");
        req.addParam("userType", "2");
        req.addParam("orderNo", orderNo);
        req.post();
    }

    @Override
    protected final void onResponse(HttpRequest req, SWTResponse resp) {
        super.onResponse(req, resp);

        // No API match is checked here, so any reply that reaches this method is read as the
        // exchange detail. A reply without that detail leaves the views unchanged.
        CommodityExchRecDetailRsp rsp = com.alibaba.fastjson.JSON.parseObject(resp.getData(), CommodityExchRecDetailRsp.class);
        ExDetail data = rsp.getExDetail();
        if (data != null) {
            tvState.setText(data.getOrderStatus());
            tvOrderNo.setText(data.getOrderNo());
            tvOrderDate.setText(data.getOrderTime());
            // The placeholder is set before loadRoundImg is called, so the load can use it.
            imgCommodityPicture.setPlaceholderResourceId(R.drawable.found_bud_exchange_order_bg);
            imgCommodityPicture.loadRoundImg(data.getCommodityPicUrl(), 5, 0.0F, 0);
            tvCommodityName.setText(data.getCommodityName());
            tvPayBud.setText(data.getExSpringBuds());
            // Name and phone share one line, separated by nine spaces.
            tvNameAndPhone.setText(data.getUserName() + "         " + data.getUserPhoneNum());
            tvAddress.setText(data.getAddr());
        }


    }

    @Override
    public final void onError(HttpRequest req, SWTResponse resp) {
        super.onError(req, resp);
        // Shows the server's message, and the views keep their layout defaults.
        ToastUtils.showToast(this, resp.getMessage());
    }
}
