package com.syraren.mcy.teacher.business.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.syraren.mcy.teacher.R;

/**
 * Notification帮助类
 */

public final class NotificationHelper {

    /**
     * The tap target is wrapped with request code 1 and flags 0. An existing matching
     * PendingIntent is reused unchanged, so extras added to the intent later would not take
     * effect.
     */
    public static Notification buildNotification(Intent intent,
                                                 Context context, String title, String content, int unreadNumber) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.c("您收到一条新信息");
        builder.a(title);
        builder.b(content);
        builder.F.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.i = unreadNumber;
        builder.a(R.mipmap.project_icon);
        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.project_icon);
        builder.g = mBitmap;

        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1,
                intent, 0);
        builder.d = mPendingIntent;
        builder.F.defaults = Notification.DEFAULT_ALL;
        builder.F.flags |= Notification.FLAG_SHOW_LIGHTS;
        Notification notification = builder.a();
        // Set again on the built Notification, which is what gets posted, so auto-cancel and
        // DEFAULT_ALL hold whatever the builder copied.
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击自动删除
        notification.defaults = Notification.DEFAULT_ALL;
        return notification;
    }

    public static void postNotification(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1, so every post replaces the one shown before.
        manager.notify(1, notification);
    }
}
