/*
 * Builds a title bar as a RelativeLayout holding three groups created in code: a left group with a
 * back arrow and hidden text, a centred single-line title, and a right group with a hidden text
 * button and a hidden icon button. Each clickable part forwards its click to one of four public
 * listener fields, read at click time so they can be assigned or replaced after construction.
 * Setters reveal the optional parts, and several differently named methods are aliases of
 * setRightText or setRightIcon that return this for chaining.
 */
package com.syraren.mcy.teacher.module.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏: back item (icon and optional text) on the left, title in the centre, and on the right
 * a text button (confirm) and an icon button (help). The views are built in code.
 */
public class CommonTitleBar extends RelativeLayout {

    /** 返回 */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /** 右侧文字按钮 */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** 右侧图标按钮 */
    public interface OnHelpClickListener {
        void onHelpClick();
    }

    /** 标题 */
    public interface OnCenterClickListener {
        void onCenterClick();
    }

    /**
     * Public fields rather than setters; a field left null makes the matching click do nothing.
     */
    public OnBackClickListener onBackClickListener;
    public OnConfirmListener onConfirmListener;
    public OnHelpClickListener onHelpClickListener;
    public OnCenterClickListener onCenterClickListener;

    private final LinearLayout leftView;
    private final TextView leftIcon;
    private final TextView leftText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the current density, used as horizontal padding on the left
        // group and on both right buttons.
        int padding = dp(12);
        // Keeps a background given through XML attributes; the default colour applies only when
        // none was set.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#36A9CE"));
        }
        // Minimum height of 48dp; at density 2.0, dp gives (int)(96 + 0.5) = 96 pixels.
        setMinimumHeight(dp(48));

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        // The back arrow is a text glyph at 20sp, not an image; leftText starts gone and only
        // setLeftText shows it.
        leftIcon = newText(context, "<", 20);
        leftText = newText(context, null, 15);
        leftText.setVisibility(GONE);
        leftView.addView(leftIcon);
        leftView.addView(leftText);
        // The listener sits on the whole left group, so a tap on either the arrow or the text
        // triggers back.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        centerText = newText(context, null, 18);
        // Single line so a long title does not make the bar taller.
        centerText.setSingleLine(true);
        centerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCenterClickListener != null) {
                    onCenterClickListener.onCenterClick();
                }
            }
        });
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT centres the title on the whole bar, independent of the widths of the
        // side groups.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        LinearLayout rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightText = newText(context, null, 15);
        rightText.setPadding(padding, 0, padding, 0);
        // Both right buttons start gone; with neither shown, the right group takes no width.
        rightText.setVisibility(GONE);
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        rightIcon = new ImageView(context);
        rightIcon.setPadding(padding, 0, padding, 0);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setVisibility(GONE);
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHelpClickListener != null) {
                    onHelpClickListener.onHelpClick();
                }
            }
        });
        rightView.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The icon gets a fixed 48dp-wide slot, while the text button wraps its content.
        rightView.addView(rightIcon, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);
    }

    /**
     * Shared factory for the bar's text views: white, centred, sized in sp and at least 48dp tall,
     * matching the bar's minimum height.
     */
    private TextView newText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        return view;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 12dp at density 1.33 is
     * 15.96, plus 0.5 is 16.46, truncated to 16.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /**
     * Makes the text visible beside the arrow; passing null still shows the view, just empty.
     */
    public void setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    /**
     * Only the arrow is hidden; the left group stays clickable and keeps its padding.
     */
    public void hideLeftIcon() {
        leftIcon.setVisibility(GONE);
    }

    /**
     * Returns the whole left group, which is the view that receives back clicks.
     */
    public View getLeftView() {
        return leftView;
    }

    /** Shows the right text button; its clicks go to onConfirmListener. */
    public CommonTitleBar setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Alias of setRightText; it shows the text button and routes its taps to onConfirmListener.
     */
    public CommonTitleBar setConfirmText(String text) {
        return setRightText(text);
    }

    /**
     * Also an alias of setRightText: calling it twice replaces the text, it never adds a second
     * button.
     */
    public CommonTitleBar addRightButton(String text) {
        return setRightText(text);
    }

    /** Shows the right icon button; its clicks go to onHelpClickListener. */
    public CommonTitleBar setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    public CommonTitleBar setRightImage(int resId) {
        return setRightIcon(resId);
    }

    /**
     * Alias of setRightIcon; the icon's clicks go to onHelpClickListener whichever alias set the
     * image.
     */
    public CommonTitleBar setHelpIcon(int resId) {
        return setRightIcon(resId);
    }

    /**
     * Despite the add prefix, this replaces the image of the single right icon button, as does
     * addRightImage.
     */
    public CommonTitleBar addRightIcon(int resId) {
        return setRightIcon(resId);
    }

    public CommonTitleBar addRightImage(int resId) {
        return setRightIcon(resId);
    }

    /**
     * Affects only the icon button; the text button keeps its state.
     */
    public void setHelpEnabled(boolean enabled) {
        rightIcon.setEnabled(enabled);
    }

    /**
     * Sets both right buttons at once, including one that is hidden.
     */
    public void setRightEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
        rightIcon.setEnabled(enabled);
    }
}
