/*
 * Signs a teacher in by phone number and password. initViews styles the status bar and fills the
 * phone field with the number from the last successful login. The login button posts the trimmed
 * number and the encrypted password, and onRequestSucceeded stores the returned teacher, remembers
 * the number and opens the home screen. The forgot-password and register links open
 * RegisterActivity in mode 18 or 17. The number carries over between runs through the default
 * SharedPreferences key ACCOUNT, which is written only after a successful login and read back on
 * the next launch.
 */
package com.syraren.mcy.teacher.module.account.activity;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.syraren.mcy.teacher.module.common.base.BaseActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etPhoneNum)
    EditText mEtPhoneNum;

    @BindView(R.id.etPassword)
    EditText mEtPassword;

    @Override
    protected final int getLayoutId() {
        return R.layout.account_activity_login;
    }

    @Override
    protected final void initViews() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout flags let content extend under the status bar.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect,
            // so the transparent color shows the layout behind the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        TimeTextUtils.setPhoneLengthFilter(mEtPhoneNum);
        TimeTextUtils.setMaxLength16Filter(mEtPassword);
        // 设置上次登录的手机号
        String keyAccount = PreferenceManager.getDefaultSharedPreferences(this).getString("ACCOUNT", "");
        mEtPhoneNum.setText(keyAccount);
    }

    @OnClick({R.id.tvForgetPwd, R.id.tvRegister, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd:
                RegisterActivity.start(this, 18);// 忘记密码
                break;
            case R.id.tvRegister:
                RegisterActivity.start(this, 17);// 注册
                break;
            case R.id.btnLogin:
                // 验证手机号码
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString().trim())
                        || TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入手机号或密码");
                    return;
                }
                HttpRequest request = createRequest("/teacher/UserLoginTeacher");
                request.addParam("userType", "2");
                request.addParam("phoneNumber", mEtPhoneNum.getText().toString().trim());
                // The password is trimmed before it is encrypted, so leading or trailing spaces
                // are never part of what the server receives.
                request.addParam("pass", EncryptUtils.encrypt(mEtPassword.getText().toString().trim()));
                request.post();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // The response data is parsed as UserLoginTeacherRsp and its teacher is saved app-wide
        // before any navigation, so the next screen can read the signed-in user.
        UserLoginTeacherRsp userLoginRsp = JSON
                .parseObject(response.getData(), UserLoginTeacherRsp.class);
        User teacher = userLoginRsp.getTeacher();
        MCYApplication.getInstance().saveUser(teacher);
        // 保存手机号
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // commit writes synchronously, so the number is stored before this activity finishes.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ACCOUNT", phoneNum).commit();
        // 进入首页
        startActivity(new Intent(this, FoundActivity.class));
        // Finishing removes the login screen from the task, so Back on the home screen does not
        // return here.
        finish();
    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // The server's message is shown to the user unchanged.
        ToastUtils.showToast(this, response.getMessage());
    }

}
