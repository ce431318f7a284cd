/*
 * Tests how the app handles push broadcasts. push() builds the custom content the receiver parses
 * (cmd, id, time, unReadCnt of 3 and an ext object), sends it as a push broadcast, and idles the
 * main looper so the receiver runs. notifications() reads what was posted through the shadowed
 * NotificationManager. The tests cover each cmd: ACTIVITY sets the feed badge without a
 * notification, KiCK logs the teacher out, IGNORE_STUDENT posts a notice that opens the invite
 * screen, and any other cmd notifies only when no screen is in the foreground. A push that has no
 * custom content is covered too.
 */
package com.syraren.mcy.teacher.business.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.address.activity.InactiveActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XGMessageReceiverTest extends AppTest {

    /** Delivers a push as the push service does: a broadcast with the message's custom content. */
    private static void push(String content, String cmd, JSONObject ext) {
        // The true flag makes fastjson keep insertion order, so the serialized keys come out in
        // the order they are put.
        JSONObject custom = new JSONObject(true);
        custom.put("cmd", cmd);
        custom.put("id", "x1");
        custom.put("time", "2024-01-01 08:00:00");
        // The ACTIVITY test expects the badge to show this count.
        custom.put("unReadCnt", 3);
        custom.put("ext", ext);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom.toJSONString()));
        // A condition that is always true just idles the main looper once, which is enough for the
        // receiver to handle the broadcast.
        waitFor(() -> true);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theMainTabsReportThePushTokenOfTheLoggedInTeacher() {
        // The server thread also uses this data, so every access locks on it; clearing the list
        // ensures any record found later was written during this test.
        synchronized (server.data()) {
            server.data().list("pushTokens").clear();
        }
        start(FoundActivity.class, login());
        // The token is read from the app's own preferences, where it was stored when the main tabs
        // started.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("xg_push_stand_in", Context.MODE_PRIVATE)
                .getString("token", null);
        waitFor(() -> {
            synchronized (server.data()) {
                JSONObject record = server.data().find("pushTokens", "pushToken", token);
                // The record must belong to the seeded teacher's id.
                return record != null && "t1".equals(record.getString("teacherId"));
            }
        });
    }

    @Test
    public void anActivityPushShowsTheBadgeOnTheFeedTab() {
        FoundActivity found = start(FoundActivity.class, login());
        // Index 1 is the second tab's badge.
        MsgView badge = ((CommonTabLayout) found.findViewById(R.id.tabLayout)).getMsgView(1);
        // The badge already shows 1 from loading, so the check after the push proves it changed.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        push("有新动态", "ACTIVITY", new JSONObject());
        // The badge shows the pushed unReadCnt of 3, not the old count plus one.
        assertEquals("3", badge.getText().toString());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aKickPushLogsTheTeacherOutToTheLoginScreen() {
        start(FoundActivity.class, login());
        Application app = RuntimeEnvironment.getApplication();
        // Drains earlier started screens so that the next read returns only the screen the kick
        // opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skip the screens started so far
        }
        // The cmd is sent spelled exactly this way.
        push("下线通知", "KiCK", new JSONObject());

        assertEquals("您的账号在别处登录，如非本人，请及时修改密码！", ShadowToast.getTextOfLatestToast());
        assertNull(MCYApplication.getInstance().getLoginUser());
        // The stored JWT under jwt_key is emptied by the logout.
        assertEquals("", app.getSharedPreferences("SWTRequest", Context.MODE_PRIVATE).getString("jwt_key", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIgnoredInviteNotificationOpensTheInviteScreenOfThatClass() {
        JSONObject ext = new JSONObject(true);
        ext.put("childId", "s3");
        ext.put("value", "刘小军");
        ext.put("classId", "c2");
        // No one is logged in here; the notice is still posted.
        push("家长拒绝邀请", "IGNORE_STUDENT", ext);

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("刘小军学生家长拒绝，请核查。", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent, i.e. what a tap on the
        // notice would open.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InactiveActivity.class.getName(), opened.getComponent().getClassName());

        // Needed before opening the invite screen, because each test starts logged out.
        login();
        InactiveActivity invite = start(InactiveActivity.class, opened);
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((Patricarch) row).getName());
        }
        // The list is used as the failure message; the expected rows are the inactive parents of
        // class c2, and a student from another class must be absent.
        assertTrue(names.toString(), names.contains("刘小军") && names.contains("陈小雨") && !names.contains("王小明"));
    }

    @Test
    public void aPushWithoutCustomContentPostsANewMessageNotice() {
        // Without EXTRA_CUSTOM_CONTENT the receiver falls back to a generic notice using the plain
        // content.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "新通知"));
        waitFor(() -> true);
        assertEquals("新通知", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void anyOtherPushPostsANewMessageNoticeOnlyInTheBackground() {
        // Built directly instead of with start(), so destroyScreens does not track it; the test
        // pauses and stops it itself.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        push("新作业", "WORK", new JSONObject());
        // While a screen is resumed the push posts nothing.
        assertTrue(notifications().isEmpty());

        // Once the only screen is stopped the app counts as in the background, so the same push
        // now posts a notice.
        screen.pause().stop();
        push("新作业", "WORK", new JSONObject());
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("你有新的消息", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("新作业", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FoundActivity.class.getName(), opened.getComponent().getClassName());
    }
}
