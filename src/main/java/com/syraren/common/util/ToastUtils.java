/*
 * Shows toasts. showToast reuses one shared Toast made from the application context, so a new
 * message replaces the text of the current one instead of queuing another. The short and long
 * variants create a fresh Toast on each call, with the given String as its text.
 */
package com.syraren.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast toast;
    private static final Object toastLock = new Object();

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {

        if (toast == null) {
            synchronized (toastLock) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }

        return toast;
    }

    public static void showToast(Context ctx, String msg) {

        // A null context or an empty message is ignored without any error.
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            getToast(ctx);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showShortToast(Context context, String resId) {

        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String resId) {

        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

}
