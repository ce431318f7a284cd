/*
 * Shows each Address in a list row with contact name, phone number and address name, passes taps
 * on the delete text and the checkbox to the adapter's child-click handling, and ticks the
 * checkbox for the home address.
 */
package com.syraren.mcy.teacher.module.mine.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Address;

public class AddressAdapter  extends BaseQuickAdapter{
    private boolean homeChecked=true;
    public AddressAdapter() {
        super(R.layout.mine_item_address_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Address address=(Address) item;
        helper.setText(R.id.tvAdddresName,address.getLinkman())
                .setText(R.id.tvNumber,address.getPhoneNumber())
                .setText(R.id.tvAddress,address.getAddress().getName())
                .addOnClickListener(R.id.tvDelete)
                .addOnClickListener(R.id.addressCB);
        CheckBox checkBox=helper.getView(R.id.addressCB);
        // Only the exact string "0" leaves the box unticked. Any other value ticks it, and the
        // value must be non-null because equals is called on it.
        if (address.getIsHomeAddr().equals("0")){
            homeChecked=false;
            checkBox.setChecked(homeChecked);
        }else {
            homeChecked = true;
            checkBox.setChecked(homeChecked);
        }
    }
}
