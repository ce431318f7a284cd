/*
 * Hosts the registration and password-reset flow. start passes the mode in the open_type extra,
 * and initViews reads it into openType and shows RegisterStep1Fragment in flContainer. The public
 * fields openType, phoneNumber and verifyCode are the state the fragments share. Step one fills
 * the number and the code, and the password step reads all three.
 */
package com.syraren.mcy.teacher.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.account.fragment.RegisterStep1Fragment;
import com.syraren.mcy.teacher.module.common.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
    /**
     * Holds 17 for registration or 18 for password reset, as passed to start. The fragments test
     * only for 17, so any other value behaves like reset.
     */
    public int openType;
    public String phoneNumber;
    public String verifyCode;

    /**
     * @param openType 17:注册, 18:忘记密码
     */
    public static void start(Context context, int openType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("open_type", openType);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.account_activity_register;
    }

    @Override
    protected final void initViews() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        // 注册仍是忘记密码
        openType = getIntent().getIntExtra("open_type", 17);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RegisterStep1Fragment fragment = new RegisterStep1Fragment();
        // The fragment is shown with replace and no back-stack entry, so Back on step one closes
        // the activity.
        transaction.replace(R.id.flContainer, fragment);
        transaction.commit();
    }

}
