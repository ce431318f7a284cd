/*
 * Keeps the image view square. onMeasure takes the width the parent allows, measures the
 * superclass with that width as an exact size in both directions, then passes that spec to
 * setRadius.
 */
package com.syraren.common.view;

import android.content.Context;
import android.util.AttributeSet;

public class MCYCircleImageView extends SWTRoundImageView {
    public MCYCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MCYCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCYCircleImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With a default of 0, an UNSPECIFIED width gives 0. Otherwise the spec's size is used: a
        // width of at most 200 gives 200, and the height spec is ignored.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Force a square: height follows the measured width
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setRadius(heightMeasureSpec);
    }
}
