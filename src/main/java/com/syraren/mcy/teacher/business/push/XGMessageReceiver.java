/*
 * Handles Tencent XG push callbacks. On registration it posts the device token to the server. On a
 * pass-through text message it parses the custom content into an XGMessage and rebroadcasts any
 * message that has a command, for listeners inside the app. It handles the refusal and kicked-out
 * commands specially and otherwise shows a notification, unless the app state check returns 1. The
 * callbacks for shown and clicked notifications, unregistering and tags are left empty.
 */
package com.syraren.mcy.teacher.business.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.syraren.common.config.AppConfig;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.StringCallback;
import com.syraren.common.network.okhttp.OkHttpRequest;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.download.AppStateHelper;
import com.syraren.mcy.teacher.module.address.activity.InactiveActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽信息接收广播类
 */
public class XGMessageReceiver extends XGPushBaseReceiver {
    private static final String TAG = XGMessageReceiver.class
            .getSimpleName();

    /**
     * Created on the first message that has a command and reused for the ones after it.
     */
    private LocalBroadcastManager broadcastManager;

    public XGMessageReceiver() {
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
    }

    /**
     * 反注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    /**
     * 注册结果回调，将设备token上报给服务器
     */
    @Override
    public void onRegisterResult(Context context, final int errorCode,
                                 XGPushRegisterResult message) {
        // The token is sent whatever errorCode says. It uses the application instance as context,
        // and the empty callbacks ignore the reply, so a failed upload is neither reported nor
        // retried.
        HttpRequest httpRequest = new OkHttpRequest(MCYApplication.getInstance(),
                AppConfig.baseUrl, "/teacher/PushRegist");
        httpRequest.addParam("pushToken", message.getToken());
        httpRequest.setCallback(new StringCallback() {
            @Override
            public void onStart(HttpRequest request) {

            }

            @Override
            public void onError(HttpRequest request, Exception e) {

            }

            @Override
            public void onSuccess(HttpRequest request, String jsonString) {

            }
        });
        httpRequest.post();
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取自定义key-value
        String customContent = message.getCustomContent();

        XGMessage xgMessage;

        try {
            // Absent custom content is read as empty; its JSONException is caught below.
            JSONObject jsonObject = new JSONObject(customContent == null ? "" : customContent);
            // The parsed JSON is only formatted into a local string. A malformed payload prints a
            // stack trace and processing carries on to the fastjson parse.
            String s = "收到通知：" + jsonObject.toString(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A message with no cmd is not broadcast, but it still reaches the notification step
        // below. Empty or absent custom content parses to null: such a message has no cmd.
        xgMessage = JSON.parseObject(customContent, XGMessage.class);
        if (xgMessage == null) {
            xgMessage = new XGMessage();
        }

        //信鸽消息处理
        if (xgMessage.getCmd() != null) {
            // Created on first use with the context of the callback; later messages reuse the same
            // manager.
            if (broadcastManager == null) {
                broadcastManager = LocalBroadcastManager.getInstance(context);
            }
            Intent intent = new Intent();
            intent.putExtra(XGMessage.KEY, xgMessage);
            intent.setAction("com.syraren.mcy.teacher.xg");
            // The broadcast goes out before any special handling, so in-app listeners also receive
            // IGNORE_STUDENT and KiCK messages.
            broadcastManager.sendBroadcast(intent);
            if (xgMessage.getCmd() == XGMessage.CommandType.IGNORE_STUDENT) {
                // This path expects ext to be present and uses an empty title. It skips the app
                // state check and returns at once, so the generic notification below is not added
                // as well.
                showNotification(context, "", xgMessage,
                        xgMessage.getExt().getValue() + "学生家长拒绝，请核查。");
                return;
            } else if (xgMessage.getCmd() == XGMessage.CommandType.KiCK) {
                ToastUtils.showLongToast(context, "您的账号在别处登录，如非本人，请及时修改密码！");
                // After logging out, control falls through to the app state check, so a kicked-out
                // user can still get the generic notification.
                MCYApplication.getInstance().logout();
            }
        }
        // When AppStateHelper reports state 1, nothing is shown; any other value leads to a
        // notification.
        if (AppStateHelper.getAppState(context) == 1)
            return;
        // The text shown is the visible content of the push, not its custom content.
        showNotification(context, "你有新的消息", xgMessage, message.getContent());
    }

    /**
     * The tap target depends on the command. IGNORE_STUDENT opens InactiveActivity with the class
     * id. Every other command, including null, opens FoundActivity with NEW_TASK, which a receiver
     * context needs in order to start an activity, and CLEAR_TOP, which brings an existing
     * instance to the top. Both paths post with notification id 1.
     */
    private static void showNotification(Context context, String title, XGMessage message, String content) {
        Notification notification;
        if (message.getCmd() == XGMessage.CommandType.IGNORE_STUDENT) {
            Intent qualificationsIntent = new Intent(context,
                    InactiveActivity.class);
            qualificationsIntent.putExtra("classId", message.getExt().getClassId());
            notification = NotificationHelper.buildNotification(qualificationsIntent,
                    context, title, content, message.getUnReadCnt());
            NotificationHelper.postNotification(context, notification);
        } else {
            Intent foundIntent = new Intent(context, FoundActivity.class);
            foundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notification = NotificationHelper.buildNotification(foundIntent,
                    context, title, content, message.getUnReadCnt());
            NotificationHelper.postNotification(context, notification);
        }
    }
}
