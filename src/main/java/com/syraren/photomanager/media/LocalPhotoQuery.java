/*
 * Reads image rows from the MediaStore external images table and turns them into LocalPhoto
 * objects. queryPhotos pages by appending a limit/offset clause to the sort order. For each row it
 * runs a second query for the mini thumbnail, and it drops rows whose file is not a regular file
 * on disk. queryPhotoByUri reads only the first row for a given content URI and adds an EXIF
 * rotation from readExifRotation.
 */
package com.syraren.photomanager.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.syraren.photomanager.model.LocalPhoto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocalPhotoQuery {

    /**
     * Both queries read columns by position, so reordering this array changes which value each
     * getX call returns. Indexes 3 and 4 repeat _id and _data, and width and height sit at 5 and
     * 6.
     */
    public static final String[] PROJECTION = {"_id", "_data", "orientation", "_id", "_data", "width", "height"};

    /**
     * Rows are sorted by datetaken, newest first when descending is true. The returned list can
     * hold fewer than pageSize photos because rows with missing files are skipped.
     */
    public static List<LocalPhoto> queryPhotos(Context context, boolean descending, int pageSize, int pageIndex) {
        List<LocalPhoto> photoList = new ArrayList();
        ContentResolver cr = context.getContentResolver();
        String pageSql = "";
        if (pageSize > 0 && pageIndex >= 0)
            pageSql = "  limit " + pageSize + " offset " + (pageIndex * pageSize);
        Cursor cursor =
                cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        null,
                        null,
                        "datetaken" + (descending ? " DESC" : "") + pageSql);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long originalId = cursor.getLong(0);
                String originalPath = cursor.getString(1);

                // These defaults remain when the image has no mini thumbnail row.
                int thumbnailId = 0;
                String thumbnailPath = "";

                // This issues one extra query per image row, and it happens before the
                // file-existence check below.
                Cursor thumbnailCursor =
                        MediaStore.Images.Thumbnails.queryMiniThumbnail(
                                cr, originalId,
                                MediaStore.Images.Thumbnails.MINI_KIND,
                                new String[]{"_id", "_data"});
                if (thumbnailCursor != null) {
                    if (thumbnailCursor.moveToFirst()) {
                        // The path is looked up by column name, while the id is taken from
                        // position 0 of the two-column thumbnail projection.
                        thumbnailPath =
                                thumbnailCursor.getString(
                                        thumbnailCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        thumbnailId = thumbnailCursor.getInt(0);
                    }
                    thumbnailCursor.close();
                }

                // A row whose _data path no longer points to a regular file is skipped, so the
                // page shrinks instead of holding an entry for a missing file.
                File file = new File(originalPath);
                if (!file.isFile() || !file.exists()) {
                    continue;
                }


                LocalPhoto photo = new LocalPhoto();
                photo.setOriginalId(originalId);
                photo.setThumbnailId(thumbnailId);
                photo.setWidth(cursor.getInt(5));
                photo.setHeight(cursor.getInt(6));
                photo.setOriginalPath(originalPath);
                photo.setThumbnailPath(thumbnailPath);
                photoList.add(photo);
            }
            cursor.close();
        }

        // The list is empty when the provider returns a null cursor or no rows.
        return photoList;
    }

    /**
     * 取得图片的EXIF角度
     * @param originPath 图片的路径
     * @return 图片旋转的角度
     */
    private static int readExifRotation(String originPath) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(originPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file that ExifInterface cannot open yields rotation 0 rather than an exception.
        if (exifInterface == null) {
            return 0;
        }
        int result;
        // Only the three pure rotation tags map to degrees. A missing tag, normal orientation and
        // any flipped or transposed value all fall to 0.
        switch (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Returns null when the cursor is null or has no rows. Only the first row is used, so if the
     * URI matches several images, the one with the latest datetaken wins.
     */
    public static LocalPhoto queryPhotoByUri(Context context, Uri sourceUri) {
        LocalPhoto photo = new LocalPhoto();
        Cursor cursor =
                context.getContentResolver().query(sourceUri,PROJECTION, null, null, "datetaken DESC");
        LocalPhoto localPhoto = null;
        if (cursor != null && cursor.moveToFirst()) {
                int originalId = cursor.getInt(0);
                String originalPath = cursor.getString(1);
                // Columns 3 and 4 are the repeated _id and _data, so thumbnailId and thumbnailPath
                // receive the image's own id and file path.
                int thumbnailId = cursor.getInt(3);
                String thumbnailPath = cursor.getString(4);
                int width = cursor.getInt(5);
                int height = cursor.getInt(6);

                photo.setOriginalId(originalId);
                photo.setThumbnailId(thumbnailId);
                photo.setWidth(width);
                photo.setHeight(height);
                photo.setOriginalPath(originalPath);
                photo.setThumbnailPath(thumbnailPath);
                // Because thumbnailPath holds the image path here, the EXIF rotation is read from
                // the image file itself.
                photo.setOrientation(readExifRotation(thumbnailPath));
                localPhoto = photo;

            cursor.close();
        }
        return localPhoto;
    }
}
