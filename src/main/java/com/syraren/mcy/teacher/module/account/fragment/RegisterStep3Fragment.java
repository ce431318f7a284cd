/*
 * Final step of the flow: sets a password for the phone number and SMS code that step one stored
 * in RegisterActivity. In mode 17 it posts to the register endpoint, and in any other mode to the
 * forgot-password endpoint. When either endpoint succeeds, the response is parsed as the same
 * login response the login screen uses. The teacher is saved app-wide, the home screen opens and
 * the registration activity finishes.
 */
package com.syraren.mcy.teacher.module.account.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.EncryptUtils;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UserLoginTeacherRsp;
import com.syraren.mcy.teacher.module.account.activity.RegisterActivity;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;

public class RegisterStep3Fragment extends BaseFragment {
    @BindView(R.id.etPassword)
    EditText etPassword;

    private RegisterActivity activity;
    /**
     * onRequestSucceeded receives its own request argument and tells responses apart with
     * matchAPI, not with this field.
     */
    private HttpRequest request;

    private String password;
    private String phoneNumber;

    @Override
    protected final void initViews() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setCenterText("设置密码");
        titleBar.setLeftText("取消");
        titleBar.hideLeftIcon();
        activity = (RegisterActivity) getActivity();

        titleBar.onBackClickListener = new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Back here goes to the host activity. The earlier transactions were never put on
                // the back stack, so this leaves the flow.
                getActivity().onBackPressed();
            }
        };
        TimeTextUtils.setMaxLength16Filter(etPassword);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.account_fragment_register_step3;
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        password = etPassword.getText().toString().trim();
        // A password shorter than six characters after trimming is rejected. Any upper limit comes
        // only from the input filter set in initViews.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.showToast(context, "密码过于简单");
            return;
        }

        // This step relies on step one having set activity.phoneNumber and verifyCode. If either
        // were still null, trim would throw.
        phoneNumber = activity.phoneNumber.trim();
        String verifyCode = activity.verifyCode.trim();
        // Any mode other than 17 uses the password-reset endpoint.
        if (activity.openType == 17) {
            request = createRequest("/teacher/UserRegist");
        } else {
            request = createRequest("/teacher/UserForgotPass");
        }
        request.addParam("userType", "2");
        request.addParam("phoneNumber", phoneNumber);
        request.addParam("smscode", verifyCode);
        // As in login, the trimmed password is encrypted before it is sent.
        request.addParam("pass", EncryptUtils.encrypt(password));
        request.post();
    }


    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        // Both branches do the same thing, and a response from any other API is ignored.
        if (response.matchAPI("/teacher/UserRegist", "post")) {
            //  注册
            enterHome(response);
        } else if (response.matchAPI("/teacher/UserForgotPass", "post")) {
            // 忘记密码
            enterHome(response);
        }
    }

    private void enterHome(SWTResponse response) {
        UserLoginTeacherRsp userLoginRsp = JSON
                .parseObject(response.getData(), UserLoginTeacherRsp.class);
        User teacher = userLoginRsp.getTeacher();
        MCYApplication.getInstance().saveUser(teacher);
        Intent intent = new Intent(getActivity(), FoundActivity.class);
        startActivity(intent);
        // Finishing the host closes the whole registration flow, so Back on the home screen does
        // not return to it.
        getActivity().finish();
    }

}
