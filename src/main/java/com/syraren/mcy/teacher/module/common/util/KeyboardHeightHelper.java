/*
 * Keeps the activity's content view above the soft keyboard. On each layout pass it reads the
 * window's visible frame, and when the visible bottom edge has moved, it sets the content view's
 * height to that bottom and requests a new layout. previousBottom holds the last applied value, so
 * an unchanged frame causes no relayout; it starts at 0, so the first pass always applies.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.teacher.business.MCYApplication;

/**
 * 解决键盘遮挡输入框
 */
public final class KeyboardHeightHelper {

    View contentView;
    int previousBottom;
    FrameLayout.LayoutParams contentParams;

    public KeyboardHeightHelper(final Activity act) {

        // The first child of the activity's content frame is the view that gets resized, so its
        // layout params must be FrameLayout params.
        this.contentView = ((FrameLayout) act.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        int newBottom;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            newBottom = r.bottom;
                        } else {
                            newBottom = r.bottom - DisplayUtils.dp2px(MCYApplication.getInstance(), 25.0F);
                        }

                        if (newBottom != previousBottom) {
                            int rootViewHeight = contentView.getRootView().getHeight();
                            int bottomHeight = rootViewHeight - newBottom;
                            // This equals newBottom: with a root height of 1920 px and a visible
                            // bottom of 1100 px, the height becomes 1100 px.
                            contentParams.height = rootViewHeight - bottomHeight;
                            contentView.requestLayout();
                            previousBottom = newBottom;
                        }
                    }
                });

        // The listener reads contentParams only during later layout passes, so assigning it after
        // registration is still in time.
        this.contentParams = (FrameLayout.LayoutParams)
                this.contentView.getLayoutParams();
    }
}
