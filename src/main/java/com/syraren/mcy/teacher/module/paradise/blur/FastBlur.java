/*
 * Blurs a bitmap with a fixed radius of 50 and keeps each pixel's alpha. getInstance lazily
 * creates one shared instance with double-checked locking. blur itself is static and keeps no
 * state between calls.
 */
package com.syraren.mcy.teacher.module.paradise.blur;

import android.graphics.Bitmap;

public class FastBlur {
    private static FastBlur fastBlur;

    /**
     * 获取FastBlur 的实例
     */
    public static FastBlur getInstance() {
        if (fastBlur == null) {
            synchronized (FastBlur.class) {
                if (fastBlur == null) {
                    fastBlur = new FastBlur();
                }
            }
        }
        return fastBlur;
    }


    private FastBlur() {}

    // Stack blur with radius 50 on a mutable copy: horizontal pass into the channel arrays, then vertical pass back into the pixels
    public static Bitmap blur(Bitmap bitmap) {
        // A mutable copy with the same config is needed so setPixels can write the result while
        // the caller's bitmap stays untouched.
        Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
        int width = blurred.getWidth();
        int height = blurred.getHeight();
        int pix[] = new int[width * height];
        blurred.getPixels(pix, 0, width, 0, 0, width, height);
        int wm = width - 1;
        int hm = height - 1;
        int wh = width * height;
        // Window length: 50 pixels on each side plus the centre, giving 101.
        int div = 50 + 50 + 1;
        int red[] = new int[wh];
        int green[] = new int[wh];
        int blue[] = new int[wh];
        int vmin[] = new int[Math.max(width, height)];
        // divsum is 51 squared, 2601, which is the sum of the triangular weights 1..51..1. dv
        // turns a weighted sum into its average by lookup instead of division; for example,
        // dv[255*2601] is 255.
        int divsum = div + 1 >> 1;
        divsum *= divsum;
        int dv[] = new int[divsum * 256];
        for (int i = 0; i < divsum * 256; i++)
            dv[i] = i / divsum;

        // Ring buffer holding the RGB values of the 101 pixels currently in the window.
        int stack[][] = new int[div][3];
        int yw = 0;
        int yi = 0;
        for (int y = 0; y < height; y++) {
            int binsum = 0;
            int rinsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            int ginsum = 0;
            // Primes the window for the row's first pixel. Positions before the row start reuse
            // pixel 0 and positions past the end reuse the last pixel, each weighted 51 minus its
            // distance, so the centre counts 51 times.
            for (int i = -50; i <= 50; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int sir[] = stack[i + 50];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = 50 + 1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // The out-sums cover the left half including the centre, whose weights fall as the
                // window slides; the in-sums cover the right half.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }

            int stackpointer = 50;
            for (int x = 0; x < width; x++) {
                red[yi] = dv[rsum];
                green[yi] = dv[gsum];
                blue[yi] = dv[bsum];
                // Subtracting the out-sum lowers every left-side weight by one, and then the entry
                // 50 places behind the centre leaves the ring.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int sir[] = stack[(stackpointer - 50 + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // vmin caches each column's entering-pixel index, clamped to the last column, and
                // is filled only on the first row; with width 80, x = 40 gives min(91, 79) = 79.
                if (y == 0)
                    vmin[x] = Math.min(x + 50 + 1, wm);
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                // Adding the in-sum raises every right-side weight by one. The entry that becomes
                // the new centre then moves from the in-sums to the out-sums.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }

            yw += width;
        }

        for (int x = 0; x < width; x++) {
            int binsum = 0;
            int rinsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            // yp starts 50 rows above the column top, so Math.max clamps those reads to row 0.
            int yp = -50 * width;
            int ginsum = 0;
            for (int i = -50; i <= 50; i++) {
                yi = Math.max(0, yp) + x;
                int sir[] = stack[i + 50];
                sir[0] = red[yi];
                sir[1] = green[yi];
                sir[2] = blue[yi];
                int rbs = 50 + 1 - Math.abs(i);
                rsum += red[yi] * rbs;
                gsum += green[yi] * rbs;
                bsum += blue[yi] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp advances only while i is below hm, so positions past the bottom edge keep
                // reading the last row.
                if (i < hm)
                    yp += width;
            }

            int stackpointer = 50;
            yi = x;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha and replaces red, green and blue with the vertically
                // averaged channel values.
                pix[yi] = pix[yi] & 0xff000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int sir[] = stack[(stackpointer - 50 + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // Now vmin holds, per row, the offset of the row entering the window, clamped to
                // the last row and filled on the first column.
                if (x == 0)
                    vmin[y] = Math.min(y + 50 + 1, hm) * width;
                int p = vmin[y] + x;
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += width;
            }

        }

        // Writes the result into the copy, which is returned.
        blurred.setPixels(pix, 0, width, 0, 0, width, height);
        return blurred;
    }

}
