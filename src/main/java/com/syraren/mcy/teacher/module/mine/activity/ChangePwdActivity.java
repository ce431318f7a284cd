/*
 * Lets a teacher change the password using three text fields, then signs out. Tapping the title
 * bar's tick icon validates the input, encrypts the old and new passwords with EncryptUtils and
 * posts them to /teacher/UserChangePass. onRequestSucceeded serves both steps: it answers the
 * change's success with a toast and a /teacher/UserLoginOut request, and answers the logout's
 * success by calling the application's logout. Each field gets a length filter, and a
 * six-character minimum is checked on submit.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.EncryptUtils;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

/**
 * @description 修改密码页
 */
public class ChangePwdActivity extends BaseTitleActivity {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etNewPwd2)
    EditText etNewPwd2;

    private Unbinder unbinder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_change_pwd);
        unbinder = ButterKnife.bind(this);
        titleBar.setCenterText("修改密码");
        // The right icon's help listener acts as the submit button.
        titleBar.setRightIcon(R.drawable.message_tick_icon).onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public void onHelpClick() {

                // Leading and trailing spaces are trimmed before both the checks and encryption,
                // so " secret1 " is validated and sent as "secret1".
                final String oldPwd = etOldPwd.getText().toString().trim();
                final String newPwd = etNewPwd.getText().toString().trim();
                final String newPwd2 = etNewPwd2.getText().toString().trim();
                String encryptedOldPwd = null;
                String encryptedNewPwd = null;
                // Checks run in order and only the first failure is shown: empty old, empty new,
                // empty confirmation, mismatch, then length. For example, new "abc123" with
                // confirmation "abc124" reports the mismatch.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showToast(ChangePwdActivity.this, "请输入您的旧密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast(ChangePwdActivity.this, "请输入您的新密码");
                } else if (TextUtils.isEmpty(newPwd2)) {
                    ToastUtils.showToast(ChangePwdActivity.this, "请确认您的新密码");
                } else if (!newPwd.equals(newPwd2)) {
                    ToastUtils.showToast(ChangePwdActivity.this, "两次输入的新密码不一致!");
                }else if (oldPwd.length() < 6 || newPwd.length() < 6 || newPwd2.length() < 6){
                    ToastUtils.showToast(ChangePwdActivity.this, "密码不能小于6位哦!");
                }else {
                    // The same userType value of 2 is sent with both the change request and the
                    // later logout request.
                    HttpRequest req = createRequest("/teacher/UserChangePass");
                    encryptedOldPwd = EncryptUtils.encrypt(oldPwd);
                    encryptedNewPwd = EncryptUtils.encrypt(newPwd);
                    req.addParam("userType", "2");
                    req.addParam("oldPass", encryptedOldPwd);
                    req.addParam("newPass", encryptedNewPwd);
                    req.post();
                }
            }
        };

        // The filters are attached only after ButterKnife has bound the fields; the submit check
        // enforces the minimum of six separately.
        TimeTextUtils.setMaxLength16Filter(etOldPwd);
        TimeTextUtils.setMaxLength16Filter(etNewPwd);
        TimeTextUtils.setMaxLength16Filter(etNewPwd2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings taken in onCreate; calling unbind a second time would throw.
        unbinder.unbind();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest req, SWTResponse rsp) {
        super.onRequestSucceeded(req, rsp);

        // Both requests end up here, so the API path decides the step: a logout reply ends the
        // session, and any other success is treated as the completed password change.
        if (rsp.matchAPI("/teacher/UserLoginOut", "post")) {
            MCYApplication.getInstance().logout();
        } else {
            ToastUtils.showToast(ChangePwdActivity.this, "密码修改成功");
            // The logout is posted only after the change succeeds, so MCYApplication.logout runs
            // on the logout's own reply.
            HttpRequest logoutRequest = createRequest("/teacher/UserLoginOut");
            logoutRequest.addParam("userType", "2");
            logoutRequest.post();
        }
    }
}
