/*
 * Connects LoginActivity to its layout. The constructor fills the two EditText fields and routes
 * clicks on the forgot-password, register and login views to onViewClicked. It keeps each clicked
 * view so unbind can detach that view's listener, and unbind throws if it is called a second time.
 */
package com.syraren.mcy.teacher.module.account.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View forgetPwdView;
    private View registerView;
    private View loginView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw if the id is absent from source, so a layout missing one
        // of these views fails at bind time rather than with a later null field.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'mEtPhoneNum'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onViewClicked'");
        forgetPwdView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a quick double tap
        // on login from posting the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a repeated unbind hits the exception instead of clearing
        // the fields again.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhoneNum = null;
        target.mEtPassword = null;

        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
