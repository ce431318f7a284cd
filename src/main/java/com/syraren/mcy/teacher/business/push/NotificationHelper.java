/*
 * Builds and shows the system notification for an incoming push message. buildNotification puts
 * together the ticker, title, text, unread badge count, app icon and a tap action that opens the
 * given intent, and postNotification hands the result to the notification manager. Callers build
 * first and post second.
 */
package com.syraren.mcy.teacher.business.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.syraren.mcy.teacher.R;

/**
 * Notification帮助类
 */

public final class NotificationHelper {

    /**
     * The tap target is wrapped with request code 1; an existing matching PendingIntent takes the
     * new intent's extras.
     */
    public static Notification buildNotification(Intent intent,
                                                 Context context, String title, String content, int unreadNumber) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker("您收到一条新信息");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setNumber(unreadNumber);
        builder.setSmallIcon(R.mipmap.project_icon);
        // The large icon is decoded from the same resource as the small icon, anew on each call.
        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.project_icon);
        builder.setLargeIcon(mBitmap);

        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(mPendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // The extra flags are OR-ed into the ones the builder already set, so the builder's own
        // flags are kept and lights are added on top.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击自动删除
        notification.defaults = Notification.DEFAULT_ALL;
        return notification;
    }

    public static void postNotification(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always 1, so a new post replaces any notification from this helper that is
        // still showing instead of adding another.
        manager.notify(1, notification);
    }
}
