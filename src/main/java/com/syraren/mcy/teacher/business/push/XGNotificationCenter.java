/*
 * Lets a screen receive push messages while it runs. register() listens for the local broadcast
 * action that XGMessageReceiver sends, and each received intent has its XGMessage handed to the
 * public listener. Call register before expecting messages and unregister when done. While
 * listener is null, incoming messages are dropped.
 */
package com.syraren.mcy.teacher.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class XGNotificationCenter {
    private XGNotificationReceiver receiver;
    private Context context;

    public MessageListener listener;

    public XGNotificationCenter(Context context) {
        this.context = context;
    }

    public interface MessageListener {
        void onMessage(XGMessage message);
    }

    public final void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syraren.mcy.teacher.xg");
        // Each call makes a new receiver and overwrites this field, so unregister removes only the
        // one held now.
        receiver = new XGNotificationReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public final void unregister() {
        // Calling unregister before register does nothing, because the receiver is still null.
        if (receiver != null) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            // 移除该接收者的过滤器，以及各个action下对应的接收记录
            manager.unregisterReceiver(receiver);
        }
    }

    public class XGNotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                // Reads back the Serializable that XGMessageReceiver put in under the same key.
                XGMessage message = (XGMessage) intent.getSerializableExtra(XGMessage.KEY);
                listener.onMessage(message);
            }
        }
    }
}
