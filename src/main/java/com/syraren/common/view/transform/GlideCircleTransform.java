/*
 * Crops a bitmap to a circle and strokes a colored ring inside its edge, as a Glide bitmap
 * transformation. transform hands the source to circleCrop, which clips a square canvas to a
 * circle, draws the source, then draws the border with the shared border paint whose color and
 * width come from the constructor.
 */
package com.syraren.common.view.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide构造
 *
 */

public class GlideCircleTransform extends BitmapTransformation {

    private float borderWidth = 0.0F;
    private int borderColor = Color.BLACK;
    private final Paint borderPaint;

    public GlideCircleTransform(float borderWidth, int borderColor) {
        super();
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(borderWidth);
        // SRC_IN keeps border pixels only where the canvas already holds source pixels, so the
        // ring does not paint over transparent areas of the image.
        this.borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The output side is the shorter source side, whatever outWidth and outHeight ask for; the
        // source is drawn at the origin, so a non-square image keeps its top-left square.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output;
        output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, paint);
        borderPaint.setColor(borderColor);
        // The stroke is four times the width and is centered half a width inside the edge, and the
        // clip trims its outer part. Example: size 100 and width 2 give radius 49 and stroke 8
        // spanning radius 45 to 53, of which 45 to 50 shows.
        borderPaint.setStrokeWidth(borderWidth * 4);
        canvas.drawCircle(size / 2, size / 2, size / 2 - borderWidth / 2, borderPaint);
        return output;
    }


    public String getId() {
        return getClass().getName();
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
