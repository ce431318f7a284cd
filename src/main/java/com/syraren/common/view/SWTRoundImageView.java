/*
 * Rounds the view at draw time instead of transforming the bitmap: onDraw clips the canvas to a
 * rounded rectangle of the view's size before ImageView draws, so any drawable, placeholders
 * included, takes the rounded shape.
 */
package com.syraren.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * SWTImageView whose content is clipped to a rectangle with corners rounded by radius pixels;
 * a radius of half the side or more gives a circle.
 */
public class SWTRoundImageView extends SWTImageView {

    private int radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SWTRoundImageView(Context context) {
        super(context);
    }

    public SWTRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWTRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Only a redraw is needed, because the view's size does not change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping entirely.
        if (radius > 0) {
            // Capped at half the shorter side: a 100 x 60 view with radius 50 is drawn with radius
            // 30.
            float r = Math.min(radius, Math.min(getWidth(), getHeight()) / 2f);
            rect.set(0, 0, getWidth(), getHeight());
            // The path and rect are reused between draws, so reset clears the previous shape.
            clipPath.reset();
            clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
