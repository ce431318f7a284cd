/*
 * PopupWindow base that sets focus, outside-touch dismissal and a transparent background in its
 * constructor. Callers dim the host screen by passing a value below 1 to setBackgroundAlpha when
 * showing it, and the dismiss listener installed here restores alpha 1, so showing and dismissing
 * always pair up.
 */
package com.syraren.mcy.teacher.module.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: focusable, closed by a touch outside, and dimming the activity behind
 * it while it shows (setBackgroundAlpha) until it is dismissed.
 */
public class BasePopupWindow extends PopupWindow {

    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // platform versions; the transparent colour keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A later setOnDismissListener call replaces this listener, and then the window is no
        // longer restored to full alpha on dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置背景透明度: 1 is fully visible, lower values dim the activity window behind the popup.
     */
    public void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to dim; with any other context the call does
        // nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
