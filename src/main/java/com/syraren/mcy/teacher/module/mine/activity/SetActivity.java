/*
 * Settings screen. It shows the app version and sends each row tap through one click handler,
 * which opens the matching screen, checks for an update or confirms logout. Logout posts
 * /teacher/UserLoginOut and clears the local session at once. Any request failure on this screen
 * is shown to the user as a toast with the server message.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DeviceInfo;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.service.UpgradeService;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 设置界面
 *
 */

public class SetActivity extends BaseTitleActivity {
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_set);
        ButterKnife.bind(this);
        titleBar.setCenterText("设置");
        // The version name is read from the installed package, not from the server.
        tvVersionName.setText(DeviceInfo.getAppVersionName(this));
    }

    @OnClick({R.id.rlyNotificationSetting, R.id.rlyChangePwd, R.id.rlyAboutUs, R.id.rlyCheckUpdate, R.id.rlyEncourageUs, R.id.btnLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyNotificationSetting:
                startActivity(new Intent(this, MessageSetActivity.class));
                break;
            case R.id.rlyChangePwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.rlyAboutUs:
                startActivity(new Intent(this, SWTInformationActivity.class));
                break;
            case R.id.rlyCheckUpdate://检查更新
                // UpgradeService runs the update check; this screen is passed as the Activity for
                // it.
                new UpgradeService.UpgradeBinder(getApplicationContext()).checkUpdate(this);
                break;

            case R.id.btnLogout:
                // The buttons are added after create with setButton, so the dialog is final and
                // the cancel listener can dismiss it.
                final AlertDialog dialog = new AlertDialog.Builder(this).setMessage("确定要退出登录吗？")
                        .create();
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        User loginUser = MCYApplication.getInstance().getLoginUser();
                        HttpRequest request = createRequest("/teacher/UserLoginOut");
                        request.addParam("userType", "2");
                        request.addParam("userId", loginUser.getId());
                        // The logout request is only posted, not waited on; the local session is
                        // cleared on the next line whatever the server replies.
                        request.post();
                        // Runs after the request is posted, so loginUser is read before the
                        // session is cleared.
                        MCYApplication.getInstance().logout();
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;
            default:
                break;
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // Nothing extra is needed on success, because the local logout has already happened.
        super.onRequestSucceeded(request, response);

    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // Covers every failed request from this screen, logout included, using the server's
        // message.
        ToastUtils.showToast(this, response.getMessage());
    }
}
