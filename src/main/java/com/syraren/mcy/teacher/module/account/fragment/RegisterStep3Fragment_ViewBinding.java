/*
 * Connects RegisterStep3Fragment to its view by filling the password field and sending OK button
 * clicks to onViewClicked. unbind clears both and throws if it is called a second time.
 */
package com.syraren.mcy.teacher.module.account.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class RegisterStep3Fragment_ViewBinding implements Unbinder {
    private RegisterStep3Fragment target;
    private View okView;

    public RegisterStep3Fragment_ViewBinding(final RegisterStep3Fragment target, View source) {
        this.target = target;

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterStep3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;

        // Removing the listener stops a late click from reaching a fragment whose password field
        // is now null.
        okView.setOnClickListener(null);
        okView = null;
    }
}
