/*
 * Connects RegisterStep1Fragment to its view. It fills the phone, verify-code, send-code and
 * protocol fields and routes clicks on send-code, the protocol link and the validate button to
 * onViewClicked. For the send-code and protocol views, a single lookup serves both as the field
 * and as the click source. Each clicked view is kept so unbind can detach its listener. unbind
 * also clears the fragment's fields so they no longer point at the old views, and a second call
 * throws.
 */
package com.syraren.mcy.teacher.module.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class RegisterStep1Fragment_ViewBinding implements Unbinder {
    private RegisterStep1Fragment target;
    private View sendCodeView;
    private View protocolView;
    private View validateView;

    public RegisterStep1Fragment_ViewBinding(final RegisterStep1Fragment target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        // The description string names both uses of the view and appears in the exception if the
        // id is missing.
        View view = Utils.findRequiredView(source, R.id.tvSendVerifyCode, "field 'tvSendVerifyCode' and method 'onViewClicked'");
        // castView throws with this description if the view found is not a TextView, which ties
        // the error to the field.
        target.tvSendVerifyCode = Utils.castView(view, R.id.tvSendVerifyCode, "field 'tvSendVerifyCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvUserProtocol, "field 'tvUserProtocol' and method 'onViewClicked'");
        target.tvUserProtocol = Utils.castView(view, R.id.tvUserProtocol, "field 'tvUserProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The validate button is only a click source, so no field on the fragment holds it.
        view = Utils.findRequiredView(source, R.id.btnValidate, "method 'onViewClicked'");
        validateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterStep1Fragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.tvSendVerifyCode = null;
        target.etVerifyCode = null;
        target.tvUserProtocol = null;

        // The listeners are removed before the references are dropped, so a late click cannot call
        // into a fragment whose fields are now null.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        validateView.setOnClickListener(null);
        validateView = null;
    }
}
