/*
 * Wraps Glide requests for an ImageView. Every public load variant builds RequestOptions and
 * passes them to one private load, which adds the placeholder and skips destroyed activities.
 * Rounded corners come from RoundTransform, a Glide bitmap transformation that center-crops, masks
 * to a rounded rectangle and can stroke a border; circles use GlideCircleTransform.
 * placeholderResourceId must be set before a load call to affect that load.
 */
package com.syraren.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.syraren.common.util.DisplayUtils;
import com.syraren.common.view.transform.GlideCircleTransform;

import java.security.MessageDigest;

/**
 * ImageView that loads a network image through Glide; the placeholder resource, when set, shows
 * while loading and when the load fails.
 */
public class SWTImageView extends ImageView {

    /**
     * 0 means no placeholder; any other value is used both while loading and on error.
     */
    private int placeholderResourceId;

    public SWTImageView(Context context) {
        super(context);
    }

    public SWTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWTImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlaceholderResourceId(int placeholderResourceId) {
        this.placeholderResourceId = placeholderResourceId;
    }

    public void load(String url) {
        // Plain options, so no transformation is applied.
        load(url, new RequestOptions());
    }

    /**
     * Crops the image to a circle.
     */
    public void loadCircleImg(String url) {
        load(url, RequestOptions.bitmapTransform(new GlideCircleTransform(0, Color.TRANSPARENT)));
    }

    /**
     * Centre-crops the image and rounds its corners by radius dp, with a border of borderWidth dp
     * in borderColor when borderWidth is above 0.
     */
    public void loadRoundImg(String url, int radius, float borderWidth, int borderColor) {
        Context context = getContext();
        // radius and borderWidth are converted from dp to pixels here, so RoundTransform works in
        // pixels; at density 3, a radius of 8 and a border of 0.5 become 24 px and 2 px.
        load(url, RequestOptions.bitmapTransform(new RoundTransform(DisplayUtils.dp2px(context, radius),
                DisplayUtils.dp2px(context, borderWidth), borderColor)));
    }

    private void load(String url, RequestOptions options) {
        if (placeholderResourceId != 0) {
            // RequestOptions setters return the options to use, so the result is assigned back.
            options = options.placeholder(placeholderResourceId).error(placeholderResourceId);
        }
        // A reply that comes after its screen has gone loads nothing (Glide refuses a destroyed activity).
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        // Glide ties the request to this view, so a later load on the same view replaces the
        // earlier one.
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    /**
     * Glide tells transformed images apart in its caches by equals, hashCode and
     * updateDiskCacheKey, so all three are built from the same three fields.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final int radius;
        private final int borderWidth;
        private final int borderColor;

        RoundTransform(int radius, int borderWidth, int borderColor) {
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first means the rounded shape covers the whole target size.
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // The output bitmap comes from Glide's pool in ARGB_8888, so the cut corners can be
            // transparent.
            Bitmap output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP never affects the fill, because rect has exactly the size of the source.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (borderWidth > 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setColor(borderColor);
                // A stroke is centred on its path, so the rect is shrunk by half the width to keep
                // the whole border inside the bitmap: a 4 px border is drawn on a rect inset by 2
                // px.
                rect.inset(borderWidth / 2f, borderWidth / 2f);
                canvas.drawRoundRect(rect, radius, radius, borderPaint);
            }
            return output;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RoundTransform)) {
                return false;
            }
            RoundTransform other = (RoundTransform) o;
            return radius == other.radius && borderWidth == other.borderWidth && borderColor == other.borderColor;
        }

        @Override
        public int hashCode() {
            // The class name keeps these hashes apart from other transformations, and the slashes
            // keep radius 1 with width 23 apart from radius 12 with width 3.
            return (RoundTransform.class.getName() + radius + "/" + borderWidth + "/" + borderColor).hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Uses the same text as hashCode, so the disk-cache key changes whenever any of the
            // three values changes.
            messageDigest.update((RoundTransform.class.getName() + radius + "/" + borderWidth + "/" + borderColor).getBytes());
        }
    }
}
