// Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout): a red round badge showing a count (or a dot when empty).
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        // Style attributes in attrs are not read here; FlycoTabLayout's MsgView takes its colours
        // and corners from them.
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FE6270"));
        background.setCornerRadius(dp(9));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setMinWidth(dp(8));
        setMinHeight(dp(8));
    }

    /** Shows num (99+ above 99), or a plain dot when num is 0 or less. */
    public void show(int num) {
        if (num <= 0) {
            setText("");
            setPadding(0, 0, 0, 0);
        } else {
            setText(num > 99 ? "99+" : String.valueOf(num));
            setPadding(dp(4), dp(1), dp(4), dp(1));
            setMinWidth(dp(16));
            setMinHeight(dp(16));
        }
        setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
