/*
 * Vertical wheel built on WheelGallery: initWheel fixes the orientation, centers the selected
 * slot, makes unselected rows opaque and loads the value drawable and two shadow gradients.
 * onLayout recomputes centerRect as one row straddling the gallery center, and each selection
 * change plays a click sound.
 */
package com.syraren.geo.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;

import com.syraren.geo.R;

public class WheelView extends WheelGallery {
    private static final int[] SHADOW_COLORS = new int[] {0xff111111, 0x00aaaaaa, 0x00aaaaaa};
    private Drawable valueDrawable = null;
    private Rect centerRect = new Rect();
    private GradientDrawable topShadow = null;
    private GradientDrawable bottomShadow = null;

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWheel();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWheel();
    }

    public WheelView(Context context) {
        super(context);
        initWheel();
    }
    
    /**
     * Initialize the wheel attributes
     */
    private void initWheel() {
        setVerticalScrollBarEnabled(false);
        setSlotInCenter(true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Full opacity is only a starting value; a later setUnselectedAlpha call replaces it.
        setUnselectedAlpha(1.0f);//不透明
        setWillNotDraw(false);
        valueDrawable = getContext().getResources().getDrawable(R.drawable.common_wheel_val);
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
        // 播放声音
        setSoundEffectsEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Only the value 1 is rejected, and initWheel's VERTICAL call goes through this override, so
     * every constructor passes the check.
     */
    @Override
    public void setOrientation(int orientation) {
        // 1: horizontal orientation
        if (1 == orientation) {
            throw new IllegalArgumentException("The orientation must be VERTICAL");
        }
        super.setOrientation(orientation);
    }

    /**
     * Row height is the first child's measured height, or 50 with no children. Example: center 200
     * and rows 40 high give a rect from 180 to 220, inset by the horizontal padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int center = getCenterOfGallery();
        View view = getChildAt(0);
        int rowHeight = 50;
        if (view != null) {
            rowHeight = view.getMeasuredHeight();
        }
        int top = center - rowHeight / 2;
        centerRect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + rowHeight);
    }

    /**
     * The click plays after the superclass has handled the change; sound effects are enabled in
     * initWheel, which playSoundEffect needs for this view.
     */
    @Override
    protected final void selectionChanged() {
        super.selectionChanged();
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
    }

}
