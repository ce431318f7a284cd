/*
 * Static helpers that turn dp into pixels using the display density and read screen metrics from a
 * Context's resources.
 */
package com.syraren.common.util;

import android.content.Context;

/**
 * dp to pixel conversion and screen size helpers.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px rather than 27.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Text size in sp for message texts.
     */
    public static int getDefaultTextSize(Context context) {
        // A fixed value; the context is not read.
        return 16;
    }
}
