/*
 * Bottom-anchored popup for picking a province, city and county with a GeoPicker. The constructor
 * inflates the layout, wires both buttons to onClick and copies the picker's starting selection.
 * The caller assigns listener and then calls show. Cancel closes the popup, while OK reads the
 * picker's current values, hands them to the listener and then closes.
 */
package com.syraren.mcy.teacher.module.mine.address;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syraren.geo.model.Geo;
import com.syraren.geo.widget.GeoPicker;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;

/**
 * 收货地址选择Popup
 */

public final class AddressSelectPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Public and set by the caller; while it is null, OK does nothing and the popup stays open.
     */
    public OnAddressSelectedListener listener;
    private Button cancelButton;
    private Button okButton;
    private GeoPicker geoPicker;
    private Geo province, city, county;

    public AddressSelectPopup(Context context) {
        super(context);
        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.mine_address_select_layout, null);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        okButton = (Button) view.findViewById(R.id.btnOk);
        geoPicker = (GeoPicker) view.findViewById(R.id.geoPickerAddress);
        province = geoPicker.getProvince();
        city = geoPicker.getCity();
        county = geoPicker.getCounty();
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                // Checking listener first also skips re-reading the picker, so the three Geo
                // fields keep their earlier values when nobody listens.
                if (listener != null) {
                    province = geoPicker.getProvince();
                    city = geoPicker.getCity();
                    county = geoPicker.getCounty();
                    listener.onAddressSelected(province, city, county);
                    dismiss();
                }
                break;
        }
    }

    public final void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dimming is applied after the popup is shown, by passing alpha 0.45 to BasePopupWindow.
        setBackgroundAlpha(0.45f);
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Geo province, Geo city, Geo county);
    }
}
