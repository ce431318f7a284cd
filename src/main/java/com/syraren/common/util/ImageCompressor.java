/*
 * Shrinks an image file into a JPEG temp file. compressImage first reads only the image bounds and
 * picks a sampling factor, a power of two or a multiple of eight, so the decoded bitmap has at
 * most about 4 megapixels. After decoding, compressToFile lowers the JPEG quality in steps of 10
 * until the encoded bytes are under 2 MB and writes them to a new temp file. A failed decode or
 * running out of memory gives null.
 */
package com.syraren.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {

    /**
     * 计算inSampleSize，通过与目标规格大小比对压缩测算实际采样系数，因为具有规律性，使用了经验之和的计算公式
     *
     * @param options 参数
     * @return inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options) {

        // 目标规格4M像素
        int targetSize = 1024 * 1024 * 4;

        // 实际像素总数与目标像素总数之比的平方根，向上取整
        double ratio = ((double) options.outWidth * options.outHeight / targetSize);
        // E.g. 4000x3000 gives 12,000,000 / 4,194,304 ≈ 2.86, root ≈ 1.69, so rootCeil is 2 and
        // inSampleSize is 2; a rootCeil of 3 rounds up to 4, and a rootCeil of 10 gives (10+7)/8*8
        // = 16.
        double root = Math.sqrt(ratio);
        int rootCeil = (int) Math.ceil(root);

        // 不超过8时取不小于它的2的N次幂，否则取8的倍数
        int inSampleSize;
        if (rootCeil <= 8) {
            inSampleSize = 1;
            while (inSampleSize < rootCeil) {
                inSampleSize <<= 1;
            }
        } else {
            inSampleSize = (rootCeil + 7) / 8 * 8;
        }
        return inSampleSize;
    }

    private static File compressToFile(Bitmap image) {

        File compressFile = null;

        // 第一次质量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Whole mebibytes by integer division, so the loop runs while the output is 2 MB or more;
        // e.g. 1.9 MB truncates to 1 and stops it.
        int size = baos.toByteArray().length / 1024 / 1024;
        int targetSize = 1;

        while (size > targetSize) {
            baos.reset();
            // Quality goes 90, 80 … 0; the step after 0 would be negative, so it is set to 1.
            quality -= 10;
            if (quality < 0) {
                quality = 1;
            }
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            size = baos.toByteArray().length / 1024 / 1024;
            StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append("   size:1");
            sb.append("  quality:");
            sb.append(quality);
        }
        // 创建临时文件并写入数据
        image.recycle();

        // The bitmap has been recycled once its bytes are in baos, so callers must not use it
        // after this call.
        FileOutputStream fos = null;
        try {
            long timestamp = System.currentTimeMillis();
            String fileName = "image_update_" + timestamp;
            // createTempFile adds its own unique part to the prefix and uses the default temporary
            // directory; if it throws, compressFile stays null and null is returned.
            compressFile = File.createTempFile(fileName, ".tmp");
            fos = new FileOutputStream(compressFile);
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                // fos stays null when the temp file could not be created.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressFile;
    }

    public static File compressImage(String filePath) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 不真正解析Bitmap，只解析他的参数填写Options中
        BitmapFactory.decodeFile(filePath, opts);
        int inSampleSize = calculateInSampleSize(opts); // 计算缩放比
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap == null) { // 无法解码
                return null;
            }
            return compressToFile(bitmap);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

}
