// Stand-in for AndroidPicker's WheelPicker (cn.qqtheme.framework): a bottom dialog with a top bar
// (cancel, title, submit) over the wheels a subclass builds; submit reports the choice, cancel dismisses.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {

    protected final Activity activity;

    private String submitText = "确定";
    private String cancelText = "取消";
    private CharSequence titleText = "";
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int titleTextColor = Color.BLACK;
    private int topBackgroundColor = Color.WHITE;
    private boolean topGradient = true;
    private int topLineColor = Color.LTGRAY;
    private boolean topLineTransparent = true;
    private boolean cancelBorder = true;
    private boolean submitBorder = true;
    private boolean titleBorder = true;
    private int backgroundColor = Color.WHITE;
    private int topPadding;
    private boolean canceledOnTouchOutside = true;

    protected int textSize = 16;
    protected int focusTextColor = Color.BLACK;
    protected int normalTextColor = Color.GRAY;
    protected boolean cycleDisable;
    protected WheelView.DividerConfig dividerConfig;
    protected int labelTextColor = Color.BLACK;

    /** Whether the wheels share the row's width equally. */
    public boolean useWeight = true;

    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels shown under the top bar. */
    protected abstract View makeCenterView();

    /** Called when the submit button is tapped, before the dialog closes. */
    protected abstract void onSubmit();

    /** A wheel styled like the rest of this picker. */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(focusTextColor, normalTextColor);
        wheel.setCycleDisable(cycleDisable);
        wheel.setUseWeight(useWeight);
        if (dividerConfig != null) {
            wheel.setDividerConfig(dividerConfig);
        }
        return wheel;
    }

    /** Adds a wheel (and its label when not empty) to a row. */
    protected void addWheel(LinearLayout row, WheelView wheel, String label) {
        if (useWeight) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        } else {
            row.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSubmitText(String text) {
        submitText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    /** When on, the top bar fades from its colour to transparent. */
    public void setTopGradient(boolean gradient) {
        topGradient = gradient;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** When on, the line under the top bar is drawn half transparent. */
    public void setTopLineTransparent(boolean transparent) {
        topLineTransparent = transparent;
    }

    public void setCancelBorder(boolean border) {
        cancelBorder = border;
    }

    public void setSubmitBorder(boolean border) {
        submitBorder = border;
    }

    public void setTitleBorder(boolean border) {
        titleBorder = border;
    }

    public void setTextColor(int focusColor, int normalColor) {
        focusTextColor = focusColor;
        normalTextColor = normalColor;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        dividerConfig = config;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopPadding(int px) {
        topPadding = px;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        if (topGradient) {
            top.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{topBackgroundColor, Color.TRANSPARENT}));
        } else {
            top.setBackgroundColor(topBackgroundColor);
        }
        int padding = ConvertUtils.toPx(activity, 10);
        top.setPadding(padding, padding, padding, padding);

        TextView cancel = makeButton(cancelText, cancelTextColor, cancelBorder);
        TextView title = makeButton(titleText, titleTextColor, titleBorder);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeButton(submitText, submitTextColor, submitBorder);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        if (topLineTransparent) {
            line.setAlpha(0.5f);
        }
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        center.setPadding(center.getPaddingLeft(), center.getPaddingTop() + topPadding,
                center.getPaddingRight(), center.getPaddingBottom());
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView makeButton(CharSequence text, int color, boolean border) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = ConvertUtils.toPx(activity, 6);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        if (border) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(1, color);
            frame.setCornerRadius(padding);
            view.setBackground(frame);
        }
        return view;
    }
}
