/*
 * Glide bitmap transformation that swaps each loaded image for a blurred copy made by FastBlur. It
 * ignores the requested output size and the bitmap pool.
 */
package com.syraren.mcy.teacher.module.paradise.blur;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {
    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                     int outHeight) {
        // The source bitmap is not modified, because blur works on and returns a new copy.
        return FastBlur.getInstance().blur(toTransform);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
