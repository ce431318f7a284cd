/*
 * Draws a ruler as a thick line along the bottom edge and one short tick marking where
 * currentValue falls between startValue and endValue across the width. Each setter stores its
 * value and calls invalidate so onDraw repaints, except setScaleLineWidth, which only shows on the
 * next redraw. Both lines share one Paint, so onDraw sets its width and color before each draw.
 */
package com.syraren.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MCYRuler extends View {


    private Paint mPaint;
    private int lineColor = Color.GREEN;
    private int scaleColor = Color.RED;
    private float startValue;
    private float endValue;
    private float currentValue;
    //刻度线宽
    private int scaleLineWidth = 5;
    //尺子线宽
    private int lineWidth = 10;

    public MCYRuler(Context context) {
        super(context);
        initView();
    }

    public MCYRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MCYRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setScaleLineWidth(int scaleLineWidth) {
        this.scaleLineWidth = scaleLineWidth;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
        this.invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        this.invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        this.invalidate();
    }

    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
        this.invalidate();
    }

    public float getEndValue() {
        return endValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
        this.invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        this.invalidate();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float arg = endValue - startValue;
        // Maps the value linearly: start 0, end 100, current 25 and width 400 give x = 100. Values
        // outside the range land off the view, and equal start and end divide by zero, giving an
        // infinite or NaN x.
        float currentPosition = (float) (width * ((currentValue - startValue) / arg));
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(lineColor);
        // The stroke is centred on y = height, so only the upper half of lineWidth is visible.
        canvas.drawLine(0, height, width, height, mPaint);
        mPaint.setColor(scaleColor);
        mPaint.setStrokeWidth(scaleLineWidth);
        // With the default lineWidth of 10, the tick runs from height - 5 up to height - 30, so it
        // is 25 pixels tall.
        canvas.drawLine(currentPosition, height - lineWidth + 5, currentPosition, height - 30, mPaint);
    }
}
