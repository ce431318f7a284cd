/*
 * A bound service that asks the server for the newest app version and offers an update. A client
 * binds, takes the UpgradeBinder that onBind returns and calls checkUpdate with its current
 * activity. The reply is parsed into an AppVersion and compared with the installed version code. A
 * FORCE update shows a dialog that can't be dismissed, and cancelling it ends the process; any
 * other update type shows a plain yes/no dialog. Accepting either dialog starts the APK download.
 */
package com.syraren.mcy.teacher.business.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.syraren.common.config.AppConfig;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.network.StringCallback;
import com.syraren.common.network.okhttp.OkHttpRequest;
import com.syraren.common.util.DeviceInfo;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.download.ApkDownloader;
import com.syraren.mcy.teacher.business.model.AppVersion;
import com.syraren.mcy.teacher.module.mine.activity.SetActivity;

import java.lang.ref.WeakReference;

/**
 * 检查更新
 */
public class UpgradeService extends Service {

    public UpgradeService() {
    }

    /**
     * Created once in onCreate, so every bound client shares this binder and its activity
     * reference.
     */
    private UpgradeBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new UpgradeBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // activityRef stays null until the first checkUpdate. Clearing it makes a reply that
        // arrives after destruction stop at the null check in onSuccess.
        if (binder.activityRef != null) {
            binder.activityRef.clear();
        }
    }

    public static final class UpgradeBinder extends Binder {

        /**
         * Replaced on every check. The success callback returns early once it is cleared or its
         * activity has been collected.
         */
        public WeakReference<Activity> activityRef;
        /** The request holds its callback only weakly: the latest check's callback is kept here until the next. */
        static StringCallback pendingCallback;
        /**
         * The service context, used to build the request and to read the installed version code.
         */
        Context context;
        /**
         * Replaced on each check and bound to that check's activity. Dialog buttons read the field
         * when clicked, so they use whichever downloader is current at that moment.
         */
        ApkDownloader downloader;

        public UpgradeBinder(Context context) {
            this.context = context;
        }

        /**
         * 检查更新
         *
         * @param activity 用于弹出更新对话框的界面
         */
        public final void checkUpdate(final Activity activity) {
            activityRef = new WeakReference<>(activity);
            downloader = new ApkDownloader(activity);

            HttpRequest httpRequest = new OkHttpRequest(context,
                    AppConfig.baseUrl, "/teacher/UserSoftCheck");
            // onStart and onError do nothing, so a failed check stays silent.
            httpRequest.setCallback(pendingCallback = new StringCallback() {
                @Override
                public void onStart(HttpRequest request) {

                }

                @Override
                public void onError(HttpRequest request, Exception e) {

                }

                @Override
                public void onSuccess(HttpRequest request, String jsonString) {
                    SWTResponse swtResponse = JSON.parseObject(jsonString, SWTResponse.class);
                    if (activityRef.get() == null) return;
                    // Only a non-null response with status 200 goes further; anything else ends
                    // without feedback.
                    if (swtResponse != null && swtResponse.getStatus() == 200) {
                        final AppVersion version = swtResponse.parseObject(AppVersion.class);
                        int current = DeviceInfo.getAppVersionCode(context);
                        // An equal or lower remote code means up to date; for example, remote 12
                        // against installed 12 returns here. Only SetActivity shows the up-to-date
                        // toast, so checks started from other screens stay silent.
                        if (version.getVersionCode() <= current) {
                            if (activity instanceof SetActivity) {
                                ToastUtils.showToast(activity, "当前版本已是最新版本");
                            }
                            return;
                        }

                        final boolean showOptionalUpdate = true;

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(R.mipmap.project_icon);
                        builder.setTitle("版本更新");
                        if (version.getAction() == AppVersion.UpdateType.FORCE) {
                            builder.setMessage("您需要升级最新版本才能正常使用?");
                            // Back press and touches outside are ignored, so the user must choose
                            // upgrade or cancel.
                            builder.setCancelable(false);
                            builder.setPositiveButton("升级",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            downloader.startDownload(version);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                            // 强制更新时点击取消直接退出
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    });
                            // show throws BadTokenException when the window of the activity is
                            // already gone. It is caught, so no dialog appears and the app keeps
                            // running.
                            try {
                                builder.show();
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (!showOptionalUpdate) return;
                            // Every action other than FORCE is treated as optional: the dialog can
                            // be cancelled, and cancelling only closes it.
                            builder.setMessage("有新的版本，你需要升级吗?");
                            builder.setPositiveButton("升级",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            downloader.startDownload(version);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            try {
                                builder.show();
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            httpRequest.post();
        }
    }
}
