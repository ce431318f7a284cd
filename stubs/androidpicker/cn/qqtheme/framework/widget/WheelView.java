// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework), written over android.widget.NumberPicker:
// a scrolling wheel of strings with a selection listener and configurable divider lines.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    private final List<String> items = new ArrayList<String>();
    private OnItemSelectListener onItemSelectListener;
    private DividerConfig dividerConfig;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Whether a picker lays this wheel out with an equal share of the row's width. */
    public boolean useWeight = true;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setWillNotDraw(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(newVal);
                }
            }
        });
    }

    /** Replaces the items and selects the given one (the first when it is not among them). */
    public void setItems(List<String> newItems, String selected) {
        items.clear();
        items.addAll(newItems);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
        setWrapSelectorWheel(false);
        int index = items.indexOf(selected);
        setValue(index < 0 ? 0 : index);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            setValue(index);
        }
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(getValue());
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setTextSize(int sp) {
        // Below API 29 NumberPicker has no setTextSize, so this stub leaves the text size
        // unchanged there, unlike AndroidPicker's WheelView, which draws its own text and applies
        // the size on every Android version.
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /**
     * Only the first colour is used, for every item, and only from API 29 on; AndroidPicker's
     * WheelView paints the selected item in one colour and the other items in the other, on every
     * Android version.
     */
    public void setTextColor(int focusColor, int normalColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextColor(focusColor);
        }
    }

    /** Draws the two lines around the selected item with the given colour, thickness and style. */
    public void setDividerConfig(DividerConfig config) {
        this.dividerConfig = config;
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerConfig == null || items.isEmpty()) {
            return;
        }
        dividerPaint.setColor(dividerConfig.color);
        dividerPaint.setStrokeWidth(dividerConfig.thickness * getResources().getDisplayMetrics().density);
        dividerPaint.setPathEffect(dividerConfig.solid ? null : new DashPathEffect(new float[]{8, 6}, 0));
        float itemHeight = getHeight() / 3f;
        canvas.drawLine(0, itemHeight, getWidth(), itemHeight, dividerPaint);
        canvas.drawLine(0, itemHeight * 2, getWidth(), itemHeight * 2, dividerPaint);
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Colour, thickness (dp) and style of the lines around the selected item. */
    public static class DividerConfig {
        int color = 0xFF83CDE6;
        float thickness = 1f;
        boolean solid;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setSolid(boolean solid) {
            this.solid = solid;
            return this;
        }

        public DividerConfig setThickness(float thickness) {
            this.thickness = thickness;
            return this;
        }
    }
}
