/*
 * Bottom popup that confirms exchanging a commodity for buds. It shows the item, the logged-in
 * user's name, phone and saved address, a quantity stepper and the running bud total. Plus and
 * minus change the quantity and add or subtract the unit price from the total in budCountView, the
 * only place that total is kept. Confirm rejects an empty address or a total above availableBuds,
 * then hands phone, total, address and quantity, all as text, to ExchangeConfirmListener.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;
import com.syraren.mcy.teacher.module.home.activity.CommodityExchangeActivity;
import com.syraren.mcy.teacher.module.mine.activity.MineAddressActivity;

public final class ExchangeConfirmPopup extends BasePopupWindow implements View.OnClickListener {

    CommodityExchangeActivity activity;
    String imageUrl;
    String unitPrice;
    private String address;
    private String phone;
    /** The recipient nameAndPhoneView shows: the user's, until AddressUpdateEvent brings another. */
    public String recipientName;
    public String recipientPhone;

    private String commodityName;
    private String availableBuds;

    private SWTImageView iconView;
    private TextView commodityNameView;
    private RelativeLayout addressLayout;
    public TextView nameAndPhoneView;
    public TextView addressView;
    private TextView minusView;
    private TextView numberView;
    private TextView plusView;
    private TextView budCountView;
    private Button confirmButton;

    public ExchangeConfirmListener listener;

    public ExchangeConfirmPopup(CommodityExchangeActivity activity, String imageUrl, String unitPrice, String commodityName, String availableBuds) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.unitPrice = unitPrice;
        this.commodityName = commodityName;
        this.availableBuds = availableBuds;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.found_merchandise_confirm_layout, null);
        iconView = (SWTImageView) view.findViewById(R.id.imgIcon);
        commodityNameView = (TextView) view.findViewById(R.id.tvCommodityName);
        addressLayout = (RelativeLayout) view.findViewById(R.id.rlAddress);
        nameAndPhoneView = (TextView) view.findViewById(R.id.tvNameAndPhone);
        addressView = (TextView) view.findViewById(R.id.tvAddress);
        minusView = (TextView) view.findViewById(R.id.tvMinus);
        numberView = (TextView) view.findViewById(R.id.tvNumber);
        plusView = (TextView) view.findViewById(R.id.tvAdd);
        budCountView = (TextView) view.findViewById(R.id.tvBudCount);
        confirmButton = (Button) view.findViewById(R.id.btnConfirm);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so it takes input focus; outside-touchable so touches beyond its bounds reach
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);

        // Requires a logged-in user. Confirm checks the address shown, which AddressUpdateEvent
        // replaces when a default is set.
        User user = MCYApplication.getInstance().getLoginUser();
        phone = user.getPhone();
        address = user.getAddressModel().getName();
        // An empty or null address sets only a hint, which getText does not return, so Confirm
        // refuses until real address text is set.
        if (TimeTextUtils.emptyIfNull(address).length() == 0 || address == null) {
            addressView.setHint("点击去添加收货地址!");
        } else {
            addressView.setText(address);
        }
        commodityNameView.setText(this.commodityName);
        nameAndPhoneView.setText(user.getName() + "      " + phone);
        recipientName = user.getName();
        recipientPhone = phone;
        numberView.setText("1");
        iconView.setPlaceholderResourceId(R.drawable.found_bud_exchange_popup_bg);
        iconView.loadRoundImg(imageUrl, 2, 0f, 0);
        // The total starts at one unit's price because quantity starts at 1.
        budCountView.setText(unitPrice + "");

        addressLayout.setOnClickListener(this);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Kept in step with numberView; it starts at 1 and the minus button never lowers it below 1.
     */
    int quantity = 1;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAddress:
                // Only opens the address screen; this code leaves the popup open.
                Intent intent = new Intent(activity, MineAddressActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tvMinus:
                if (quantity > 1) {
                    --quantity;
                    numberView.setText(quantity + "");
                    // The new total is read back from the view and lowered by one unit price, e.g.
                    // 90 with a price of 30 becomes 60 as quantity drops from 3 to 2. unitPrice
                    // and the shown total must be integer strings or parseInt throws.
                    int count = Integer.parseInt(budCountView.getText().toString().trim());
                    int price = Integer.parseInt(unitPrice);
                    budCountView.setText(count - price + "");
                }
                break;
            case R.id.tvAdd:
                ++quantity;
                numberView.setText(quantity + "");
                int count = Integer.parseInt(budCountView.getText().toString().trim());
                // Same arithmetic upward: 60 plus a price of 30 shows 90 as quantity goes from 2
                // to 3. No upper limit applies here; the bud check happens on confirm.
                int price = Integer.parseInt(unitPrice);
                budCountView.setText(count + price + "");
                break;
            case R.id.btnConfirm:
                if (quantity == 0) {
                    ToastUtils.showToast(activity, "数量不能小于1");
                    return;
                }
                // Shadows the field. The address checked and sent to the listener is the one shown.
                String address = addressView.getText().toString().trim();
                if (address.length() == 0) {
                    ToastUtils.showToast(activity, "收货地址不能为空哦!");
                    return;
                }
                String budCount = budCountView.getText().toString().trim();
                String number = numberView.getText().toString().trim();
                // availableBuds must parse as an integer. A total equal to the limit passes; only
                // a larger one is refused.
                int limitCount = Integer.parseInt(availableBuds);
                if (Integer.parseInt(budCount) > limitCount) {
                    ToastUtils.showToast(activity, "您的春芽数不足哦!");
                } else if (listener != null) {
                    // phone is the logged-in user's phone read at construction, not
                    // recipientPhone.
                    listener.onConfirm(phone, budCount, address, number);
                }
                break;
        }
    }

    public final void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
    }

    /**
     * Every argument is trimmed text read from the popup's views, with budCount the total and
     * number the quantity.
     */
    public interface ExchangeConfirmListener {
        void onConfirm(String phone, String budCount, String address, String number);
    }
}
