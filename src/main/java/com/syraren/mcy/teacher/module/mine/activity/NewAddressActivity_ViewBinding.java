/*
 * Binds NewAddressActivity's five form fields by id and routes clicks on the cbAddress view to the
 * activity's no-argument onClick. The same view is kept in cbAddressView so unbind can remove that
 * listener as well as nulling the fields.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
    private NewAddressActivity target;

    private View cbAddressView;

    public NewAddressActivity_ViewBinding(NewAddressActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
        View view;
        // cbAddress is looked up once as a plain View so that it can fill the field after a type
        // check and also take the click listener.
        view = Utils.findRequiredView(source, R.id.cbAddress, "field 'cbAddress' and method 'onClick'");
        target.cbAddress = Utils.castView(view, R.id.cbAddress, "field 'cbAddress'", CheckBox.class);
        cbAddressView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvRegion = null;
        target.tvAddress = null;
        target.cbAddress = null;

        // Removing the listener keeps the view from calling back into the released activity.
        cbAddressView.setOnClickListener(null);
        cbAddressView = null;
    }
}
