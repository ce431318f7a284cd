/*
 * Shows one commodity's details, then takes the teacher through confirming an exchange, getting an
 * SMS code and submitting the exchange order. onCreate posts the detail request.
 * onRequestSucceeded routes each reply by its API path: it fills the views, finishes a completed
 * exchange, or starts the resend countdown. The exchange button opens ExchangeConfirmPopup, whose
 * confirm callback opens SmsVerifyDialog, and that dialog's callbacks post the SMS and exchange
 * requests. Both dialogs read commodityDetail, so they rely on the detail reply having arrived.
 * Address changes come in over EventBus and are written into the open popup, whose recipient
 * fields the exchange request reads.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.CommodityExchangeDetail;
import com.syraren.mcy.teacher.business.model.rsp.CommodityDetailRsp;
import com.syraren.mcy.teacher.business.model.rsp.CommodityExchRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.home.data.BudCountEvent;
import com.syraren.mcy.teacher.module.home.adapter.BudPictureAdapter;
import com.syraren.mcy.teacher.module.home.widget.CustomLinearLayoutManager;
import com.syraren.mcy.teacher.module.home.widget.ExchangeConfirmPopup;
import com.syraren.mcy.teacher.module.home.widget.SmsVerifyDialog;
import com.syraren.mcy.teacher.module.mine.profile.AddressUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品兑换
public class CommodityExchangeActivity extends BaseTitleActivity implements View.OnClickListener{

    @BindView(R.id.imgPicture1)
    SWTImageView imgPicture1;
    @BindView(R.id.tvMerchandiseName)
    TextView tvMerchandiseName;
    @BindView(R.id.tvProductsParameter)
    TextView tvProductsParameter;
    @BindView(R.id.tvBudCount)
    TextView tvBudCount;
    @BindView(R.id.tvCurrentCount)
    TextView tvCurrentCount;
    @BindView(R.id.btnExchange)
    Button btnExchange;
    @BindView(R.id.rlBud)
    RelativeLayout rlBud;
    @BindView(R.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    /**
     * Parsed detail reply. commodityDetail holds its inner detail, which supplies the picture,
     * cost, name and id used by the popup and the exchange request.
     */
    private CommodityDetailRsp commodityDetailRsp;
    private String commodityCode;
    CommodityExchangeDetail commodityDetail;
    /**
     * Send button handed over by SmsVerifyDialog. The SMS reply and SmsCodeTimer change its text
     * and enabled state.
     */
    Button smsButton;
    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private SmsCodeTimer smsTimer;
    private Unbinder unbinder;
    /**
     * Current confirmation popup. onMessageEvent writes its recipient fields and the exchange
     * request reads them.
     */
    private ExchangeConfirmPopup exchangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_commodity_exchange);
        unbinder=ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so AddressUpdateEvent reaches
        // onMessageEvent only while this screen exists.
        EventBus.getDefault().register(this);


        titleBar.setCenterText("商品兑换");
        CustomLinearLayoutManager layoutManager=new CustomLinearLayoutManager(this);
        layoutManager.scrollEnabled = false;
        photoRecyclerView.setLayoutManager(layoutManager);

        // The "code" extra is copied only when its length after emptyIfNull is non-zero.
        if(TimeTextUtils.emptyIfNull(getIntent().getStringExtra("code")).length()!=0)
        {
            commodityCode=getIntent().getStringExtra("code");
        }
        // Detail request, answered in the first branch of onRequestSucceeded. Every request on
        // this screen sends the same userType value.
        HttpRequest request = createRequest("/teacher/CommodityDetail");
        request.addParam("userType","2");
        request.addParam("commodityCode",commodityCode);
        request.post();

        btnExchange.setOnClickListener(this);

    }
    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);


        // All three requests share this callback, so each reply is matched by API path and method.
        if(response.matchAPI("/teacher/CommodityDetail", "post"))
        {
            commodityDetailRsp=com.alibaba.fastjson.JSON.parseObject(response.getData(),CommodityDetailRsp.class);
            commodityDetail=commodityDetailRsp.getCommodityDetail();

            // The placeholder is set before load, so a failed load shows the default background.
            imgPicture1.setPlaceholderResourceId(R.drawable.found_bud_exchange_particulars_default_bg);//加载图片错误默认图片（网络错误
            imgPicture1.load(commodityDetail.getPicURL());
            tvMerchandiseName.setText(commodityDetail.getName());
            // Cost and balance are shown as text. onClick later parses these same two views as
            // integers to decide whether the exchange may go ahead.
            tvBudCount.setText(commodityDetail.getExSprintBuds());
            tvProductsParameter.setText(commodityDetail.getDescrip());
            tvCurrentCount.setText(commodityDetail.getCurSpringBuds());


            // The extra pictures go into the list whose scrolling was turned off in onCreate.
            BudPictureAdapter adapter=new BudPictureAdapter(commodityDetail.getPicArr());
            photoRecyclerView.setAdapter(adapter);
        }else if(response.matchAPI("/teacher/CommodityExch", "post"))
        {
            CommodityExchRsp rsp = response.parseObject(CommodityExchRsp.class);
            ToastUtils.showToast(this, "商品兑换成功!");

            // The balance from the reply is posted as a BudCountEvent. The record list then opens
            // and this screen closes.
            EventBus.getDefault().post(new BudCountEvent(rsp.getCurSpringBud()));
            startActivity(new Intent(this,ExchangeRecordActivity.class));
            finish();
        }
        else if(response.matchAPI("/teacher/UserSendSmsCode", "post"))
        {
            // 启动倒计时
            smsButton.setEnabled(false);
            // formatCountdown(60000) yields 60 followed by the fixed suffix, which matches the
            // timer's 60-second length.
            smsButton.setText(formatCountdown(60000));

            smsTimer = new SmsCodeTimer();
            smsTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch(id)
        {
            case R.id.btnExchange:

                // Example: a balance of "120" and a cost of "150" give 120 < 150, so only the
                // toast shows. Equal values go on to the popup.
                if(Integer.parseInt(tvCurrentCount.getText().toString().trim())<Integer.parseInt(tvBudCount.getText().toString().trim()))
                    ToastUtils.showToast(this,"您的春芽数不足哦!");
                else
                {
                    // The popup is built from commodityDetail, which is set only by the detail
                    // reply.
                    exchangeDialog = new ExchangeConfirmPopup(this, commodityDetail.getPicURL(), commodityDetail.getExSprintBuds(), commodityDetail.getName(), commodityDetail.getCurSpringBuds());
                    // Anchored to the first child of the content frame, which is the layout set in
                    // onCreate.
                    exchangeDialog.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
                    // Set after the popup is shown. The popup passes phone, cost, address and
                    // quantity when the user confirms.
                    exchangeDialog.listener = new ExchangeConfirmPopup.ExchangeConfirmListener() {
                        @Override
                        public void onConfirm(final String phone, final String budCount, final String address,final String num) {
                            SmsVerifyDialog smsVerifyDialog = SmsVerifyDialog.create(CommodityExchangeActivity.this, phone, budCount);
                            smsVerifyDialog.listener = new SmsVerifyDialog.SmsVerifyListener() {
                                @Override
                                public void onSendClick(Button button) {
                                    // The button is stored so that the SMS reply, which arrives
                                    // later in onRequestSucceeded, can disable it and drive the
                                    // countdown.
                                    smsButton = button;

                                    HttpRequest request = createRequest("/teacher/UserSendSmsCode");
                                    request.addParam("userType","2");
                                    request.addParam("phoneNumber", phone);
                                    request.addParam("type",0);
                                    request.post();
                                }

                                @Override
                                public void onConfirm(String smsCode) {

                                    //post the exchange api, to the recipient the popup shows


                                    HttpRequest request =createRequest("/teacher/CommodityExch");
                                    // Sends commodityDetail's id as the commodity code and the
                                    // recipient name and phone the popup holds now, which
                                    // onMessageEvent may have replaced. It also sends the address
                                    // and quantity captured when the popup was confirmed.
                                    request.addParam("userType","2");
                                    request.addParam("commodityCode",commodityDetail.getId());
                                    request.addParam("userName",exchangeDialog.recipientName);
                                    request.addParam("userPhoneNum",exchangeDialog.recipientPhone);
                                    request.addParam("addr",address);
                                    request.addParam("smscode",smsCode);
                                    request.addParam("num",num);
                                    request.post();
                                }
                            };
                            smsVerifyDialog.dialog.show();
                        }
                    };
                }
                break;
        }

    }

    /**
     * Counts down 60 seconds in one-second steps, rewrites the send button on each tick and
     * restores its label and enabled state when done. Example: at 42000 ms left the label starts
     * with 42.
     */
    private class SmsCodeTimer extends CountDownTimer {

        private static final long TIMER_INTERVAL = 1000;

        public SmsCodeTimer() {
            super(60000, TIMER_INTERVAL);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsButton.setText(formatCountdown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            smsButton.setEnabled(true);
            smsButton.setText("发送验证码");
        }

    }

    /**
     * Integer division drops the remainder, so 59999 ms shows as 59.
     */
    private static String formatCountdown(long millis) {
        return (millis / 1000) + "s后再次发送";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the screen is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        // Clears the views bound in onCreate.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes popup views. It copies the new recipient into the
     * visible text and into the fields the exchange request reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressUpdateEvent event) {
        exchangeDialog.nameAndPhoneView.setText(event.name + "      " + event.phone);
        exchangeDialog.recipientName = event.name;
        exchangeDialog.recipientPhone = event.phone;
        exchangeDialog.addressView.setText(event.address);

    }
}
