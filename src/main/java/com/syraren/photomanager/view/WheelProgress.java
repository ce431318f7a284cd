/*
 * Circular progress indicator that draws a base circle, an arc for the completed fraction and the
 * percent as centered text. Progress is kept as a fraction from 0 to 1. setProgressValue checks
 * it, copies it to drawProgress and invalidates, and onDraw turns drawProgress into both the sweep
 * angle and the text. Styling comes from XML attributes when an AttributeSet is given.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syraren.photomanager.R;

public class WheelProgress extends View {

    /**
     * Converts the fraction into the percent text. The sweep formula divides by 100, so this value
     * also scales the angle.
     */
    private int max = 100;
    private float ringWidth = 15f;
    private float progress = 0.45f;
    private float textSize = 14f;
    /**
     * Angles follow the Canvas convention, with 0 at three o'clock and angles increasing
     * clockwise, so 270 starts the arc at the top.
     */
    private float startAngle = 270f;
    private int ringColor =  Color.WHITE;
    private int ringProgressColor =  Color.GRAY;
    private int percentColor = Color.GRAY;
    private int animDuration = 2000;

    private boolean isRing = false;
    private boolean isClockwise = true;

    private float drawProgress = 0.25f;

    private Paint paint;

    public WheelProgress(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public WheelProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public WheelProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }


    public void setProgress(float progress) {
        setProgressValue(progress);
    }

    public final synchronized void setProgressValue(float progress) {
        // Negative input throws; values above 1 are clamped, so 1.3 draws as 100%.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;

        if (isInEditMode()) {
            drawProgress = progress;
        } else {
            drawProgress = progress;
        }
        invalidate();
    }

    /**
     * This setter and the other style setters don't invalidate, so their changes show on the next
     * redraw.
     */
    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    public float getProgress() {
        return progress;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setRingColor(int color) {
        this.ringColor = color;
    }

    public void setRingProgressColor(int color) {
        this.ringProgressColor = color;
    }

    public void setPercentColor(int color) {
        this.percentColor = color;
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // The paint is needed for drawing even without XML attributes
        paint = new Paint();
        paint.setAntiAlias(true);
        // Views built from code keep the field defaults, such as isRing false and a white ring.
        // Views inflated from XML fall back to red colors and isRing true for missing attributes.
        if (attrs == null) return;

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelProgress);

            percentColor = typedArray.getColor(R.styleable.WheelProgress_percent_color, Color.RED);
            ringProgressColor = typedArray.getColor(R.styleable.WheelProgress_ring_progress_color, Color.RED);
            ringColor = typedArray.getColor(R.styleable.WheelProgress_ring_color, Color.RED);
            startAngle = typedArray.getFloat(R.styleable.WheelProgress_start_angle, 270F);
            textSize = typedArray.getDimension(R.styleable.WheelProgress_percent_text_size, 12f);
            ringWidth = typedArray.getDimension(R.styleable.WheelProgress_ring_width, 15f);
            animDuration = typedArray.getInteger(R.styleable.WheelProgress_anim_duration, 1000);
            isRing = typedArray.getBoolean(R.styleable.WheelProgress_is_ring, true);
            isClockwise = typedArray.getBoolean(R.styleable.WheelProgress_is_clockwise, true);
            // The TypedArray must be recycled after its last read.
            typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(isRing ? Paint.Style.STROKE : Paint.Style.FILL);

        int drawPercent = (int) (drawProgress * max);
        // center serves as both x and y, so the drawing assumes a square view. For example, width
        // 100 and ringWidth 15 give radius 35 and an oval from 15 to 85.
        int center = getWidth() / 2;
        int radius = (int) (center - ringWidth);

        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // A 360° arc is a filled disc in FILL style and a ring in STROKE style.
        canvas.drawArc(oval, 0, 360, true, paint);

        paint.setColor(ringProgressColor);
        // With max 100 this equals drawProgress × 360, so 0.45 sweeps 162°. useCenter is true only
        // in fill mode, where it draws a pie wedge.
        float currentAngle = drawProgress * max * 360 / 100;
        if (!isClockwise) {
            currentAngle = -currentAngle;
        }
        canvas.drawArc(oval, startAngle, currentAngle, !isRing, paint);

        // A zero stroke width keeps the text from being outlined at the ring's width while the
        // paint is in STROKE style.
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        paint.setColor(percentColor);
        String drawText = drawPercent + "%";
        // The text is centered horizontally by its measured width, and a baseline half a text size
        // below center roughly centers it vertically.
        canvas.drawText(drawText, center - paint.measureText(drawText) / 2, center + textSize / 2, paint);
    }

}
