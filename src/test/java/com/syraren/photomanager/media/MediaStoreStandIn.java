/*
 * Backs MediaStore.Images calls in Robolectric tests with an in-memory SQLite images table and
 * real JPEG files under the external pictures directory. install registers the provider under
 * MediaStore.AUTHORITY and must run before addImage or any resolver call reaches it. addImage
 * draws a file, then inserts through the resolver, which lands in insert. insert adds any missing
 * columns, fills the dates, names a _data path when none is given, and registers stream suppliers
 * so the resolver's openOutputStream and openInputStream reach that file. query, update and delete
 * each choose between the thumbnails uri, an item uri with a numeric last segment, and the
 * table-wide uri.
 */
package com.syraren.photomanager.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the device's media store (authority "media") under Robolectric: the images table
 * (content://media/external/images/media[/id]) over SQLite, with each image's file in the pictures
 * directory, and mini thumbnails (content://media/external/images/thumbnails) answered by the image
 * itself. Rows are inserted the way the gallery, the camera and MediaStore.Images.Media.insertImage
 * do: a row (the store names its file when the row brings no _data), then the file written through
 * openOutputStream.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Pulls the image id from a thumbnails selection such as "image_id = 42"; only the first match
     * counts, and a placeholder form such as "image_id = ?" does not match, so that query finds no
     * row.
     */
    private static final Pattern IMAGE_ID = Pattern.compile("image_id\\s*=\\s*(\\d+)");
    /**
     * Opened in onCreate as an in-memory database, so each new provider instance starts with an
     * empty table.
     */
    private SQLiteDatabase db;

    /** Registers the media store for the running test. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Puts a JPEG (width x height, one colour) into the album as a gallery app would; returns its uri. */
    public static Uri addImage(Context context, String name, int width, int height, long dateTaken) throws IOException {
        // The name is used as given: adding the same name twice overwrites the earlier file but
        // inserts a second row.
        File file = new File(dir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        // The colour is the low 24 bits of dateTaken times 2654435761, so nearby dates give
        // distinct colours: dateTaken 1 gives 0x3779B1 and dateTaken 2 gives 0x6EF362.
        g.setColor(new Color((int) (dateTaken * 2654435761L) & 0xFFFFFF));
        g.fillRect(0, 0, width, height);
        ImageIO.write(image, "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.WIDTH, width);
        values.put(MediaStore.Images.Media.HEIGHT, height);
        // Going through the resolver means insert also registers this row's stream suppliers, and
        // the _data given here keeps insert from naming a file of its own.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Runs on every use so the directory exists before a file is written into it; the result
        // is ignored because the directory may already be there.
        dir.mkdirs();
        return dir;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only these columns exist at first; addColumns extends the table when a row brings
        // others. Rows inserted without orientation or is_pending read 0 for them.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " description TEXT, mime_type TEXT, datetaken INTEGER, date_added INTEGER, width INTEGER,"
                + " height INTEGER, orientation INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    private static boolean isThumbnails(Uri uri) {
        // Any path containing "/thumbnails" matches, and query checks this before isItem, so a
        // thumbnails uri ending in an id is still answered from the selection, not from that id.
        return uri.getPath().contains("/thumbnails");
    }

    private static boolean isItem(Uri uri) {
        // A uri ending in digits, as ContentUris.withAppendedId makes, addresses one row; the
        // table uri ends in "media" and so is not an item.
        return uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isThumbnails(uri)) {
            // a mini thumbnail is made on demand: here the image itself
            Matcher m = IMAGE_ID.matcher(selection == null ? "" : selection);
            String id = m.find() ? m.group(1) : "-1";
            // Rows come from the images table with the caller's projection, so every column the
            // caller names must exist in that table.
            return db.query("images", projection, "_id = ?", new String[]{id}, null, null, null);
        }
        if (isItem(uri)) {
            return db.query("images", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        // the sort order may carry "limit n offset m", as older media stores allowed
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy so the dates added below never change the caller's ContentValues.
        ContentValues row = new ContentValues(values);
        // date_added is in seconds and always overwrites any given value; datetaken is in
        // milliseconds and is only filled when the row lacks it.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (!row.containsKey(MediaStore.Images.Media.DATE_TAKEN)) {
            row.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        }
        // Must run before db.insert, since SQLite rejects a row naming a column the table lacks.
        addColumns(row);
        long id = db.insert("images", null, row);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            // the media store names the file of a new row itself
            String name = values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            ContentValues data = new ContentValues();
            // The id exists only after the insert, hence the follow-up update: id 3 with display
            // name "a.jpg" gives IMG_3_a.jpg.jpg, and with no name it gives IMG_3_.jpg.
            data.put(MediaStore.Images.Media.DATA, new File(dir(), "IMG_" + id + "_" + (name == null ? "" : name) + ".jpg").getAbsolutePath());
            db.update("images", data, "_id = ?", new String[]{String.valueOf(id)});
        }
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        // openOutputStream/openInputStream of the row reach its file (ParcelFileDescriptors need
        // java.io opened to Robolectric, which the test JVM does not do)
        File file = file(id);
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        // Each openOutputStream opens a new FileOutputStream, which truncates the file. The
        // supplier cannot throw a checked exception, so an open failure is rethrown unchecked.
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Reads whatever was last written; opening before any write finds no file and throws the
        // wrapped FileNotFoundException.
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    private File file(long id) {
        // Expects the row to exist; the result of moveToFirst is not checked.
        try (Cursor c = db.query("images", new String[]{"_data"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(0));
        }
    }

    /** The media store has many more columns than the album reads: any a row brings is added. */
    private void addColumns(ContentValues row) {
        java.util.Set<String> columns = new java.util.HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(images)", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(1));
            }
        }
        for (String key : row.keySet()) {
            if (!columns.contains(key)) {
                // The column gets no declared type, so SQLite keeps each value with the type it
                // arrives in; the name is double-quoted, so it is taken as a column name even if
                // it is a keyword.
                db.execSQL("ALTER TABLE images ADD COLUMN \"" + key + "\"");
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Columns are added first for the same reason as in insert; on an item uri the given
        // selection is ignored.
        addColumns(values);
        if (isItem(uri)) {
            return db.update("images", values, "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.update("images", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isItem(uri)) {
            // Only the row goes: the file stays on disk, and its stream suppliers stay registered
            // with the resolver.
            return db.delete("images", "_id = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Every uri, including the thumbnails and table uris, reports image/jpeg.
        return "image/jpeg";
    }
}
