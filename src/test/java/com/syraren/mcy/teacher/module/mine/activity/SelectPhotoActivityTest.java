/*
 * Tests the photo album screens and the zoom view against five images added before each test. The
 * cases are a multi-select capped by the caller's type, a single pick that goes through cropping
 * to a portrait upload, the picker's handling of a rebound cell and of an empty permission result,
 * and the zoom view returning to its fitted matrix. Album cells and crop bounds only exist once
 * views are measured and laid out, so layout gives a view a fixed 480 by 800 size before its
 * children are read. Server data is read under its monitor, as in the other tests.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.photomanager.activity.PhotoPickerActivity;
import com.syraren.photomanager.adapter.LocalPhotoAdapter;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoAlbumView;
import com.syraren.photomanager.view.PhotoSelectItem;
import com.syraren.photomanager.view.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPhotoActivityTest extends AppTest {

    /**
     * Holds the images' ids in the order the album lists them, newest first.
     */
    private final List<String> album = new ArrayList<>();

    /** An album of five photos, newest last; the user allows storage access. */
    @Before
    public void fillAlbum() throws Exception {
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 5; i++) {
            // Each image gets a later date (1000 + i), and inserting at the front leaves
            // album.get(0) as the id of album4.jpg, the newest.
            Uri uri = MediaStoreStandIn.addImage(RuntimeEnvironment.getApplication(), "album" + i + ".jpg", 400, 300, 1000L + i);
            album.add(0, uri.getLastPathSegment());
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The album's cells, once its first page has loaded. */
    private static List<PhotoSelectItem> cells(SelectPhotoActivity screen) {
        PhotoAlbumView albumView = screen.findViewById(R.id.photoAlbumView);
        // The wait covers all five items before layout, and the test below asserts that all five
        // cells exist.
        waitFor(() -> albumView.getAdapter().getItemCount() == 5);
        layout(albumView);
        List<PhotoSelectItem> cells = new ArrayList<>();
        for (int i = 0; i < albumView.getChildCount(); i++) {
            cells.add((PhotoSelectItem) albumView.getChildAt(i));
        }
        return cells;
    }

    private static CommonTitleBar titleBar(SelectPhotoActivity screen) {
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The title bar is searched for under the content root rather than looked up by id.
        return find(root, CommonTitleBar.class, null);
    }

    @Test
    public void multiSelectStopsAtTheCallersLimit() {
        // type "2" as the notice and homework screens ask: at most 3 photos
        SelectPhotoActivity screen = start(SelectPhotoActivity.class, new Intent()
                .putExtra("photos", new ArrayList<LocalPhoto>()).putExtra("type", "2"));
        List<PhotoSelectItem> cells = cells(screen);
        assertEquals(5, cells.size());
        // Four cells are clicked, but the fourth click is refused, so cell 3 stays unchecked.
        for (int i = 0; i < 4; i++) {
            assertTrue(cells.get(i).checkBox.performClick());
        }
        assertFalse(cells.get(3).checkBox.isChecked());

        ViewGroup right = (ViewGroup) titleBar(screen).getChildAt(2);
        // Child 0 of the right-hand group confirms, and the screen finishes with the picks in its
        // result intent.
        assertTrue(right.getChildAt(0).performClick());
        assertTrue(screen.isFinishing());
        List<LocalPhoto> picked = (List<LocalPhoto>) shadowOf(screen).getResultIntent().getSerializableExtra("photos");
        assertEquals(3, picked.size());
        // Picks come back in click order, and cells are newest first, so i = 0 is album4.jpg with
        // id album.get(0); width and height are those given to addImage.
        for (int i = 0; i < 3; i++) {
            assertEquals(Long.parseLong(album.get(i)), picked.get(i).getOriginalId());
            assertTrue(picked.get(i).getOriginalPath().endsWith("album" + (4 - i) + ".jpg"));
            assertEquals(400, picked.get(i).getWidth());
            assertEquals(300, picked.get(i).getHeight());
        }
    }

    @Test
    public void singlePickCropsAndUploadsThePortrait() {
        login();
        // the profile screen starts the album with no type: one photo, then the crop screen
        SelectPhotoActivity screen = start(SelectPhotoActivity.class);
        List<PhotoSelectItem> cells = cells(screen);
        // With no type the checkboxes are hidden, and clicking a cell goes straight to the crop
        // screen.
        assertEquals(View.GONE, cells.get(0).checkBox.getVisibility());
        assertTrue(cells.get(1).performClick());
        Intent crop = next(screen);
        assertEquals(PictureTailorActivity.class.getName(), crop.getComponent().getClassName());

        // The crop screen is started with the album's intent, so it receives whatever extras the
        // album put there.
        PictureTailorActivity tailor = start(PictureTailorActivity.class, crop);
        View cropView = tailor.findViewById(R.id.cropImg);
        waitFor(() -> ((com.syraren.photomanager.view.CropView) cropView).getImageView().getDrawable() != null);
        // The crop root is laid out so the crop view has bounds before its save is clicked.
        layout(((ViewGroup) tailor.findViewById(android.R.id.content)).getChildAt(0));
        ViewGroup right = (ViewGroup) find(((ViewGroup) tailor.findViewById(android.R.id.content)).getChildAt(0), CommonTitleBar.class, null).getChildAt(2);
        assertTrue(right.getChildAt(0).performClick());
        Intent[] profile = new Intent[1];
        // The array cell lets the lambda keep the intent it found.
        waitFor(() -> (profile[0] = next(tailor)) != null);
        assertEquals(PersonalDataActivity.class.getName(), profile[0].getComponent().getClassName());
        String pic;
        synchronized (server.data()) {
            pic = server.data().find("teachers", "id", "t1").getString("picURL");
        }
        // The URL is passed as the failure message, so a failing run shows what was stored.
        assertTrue(pic, pic.contains("/files/"));
    }

    @Test
    public void photoPickerReturnsOnlyWhatTheUserPicks() {
        PhotoPickerActivity picker = start(PhotoPickerActivity.class);
        PhotoAlbumView albumView = picker.findViewById(R.id.photoAlbumView);
        waitFor(() -> albumView.getAdapter().getItemCount() == 5);
        // a photo chosen before comes back into a recycled cell that showed another photo
        LocalPhotoAdapter adapter = (LocalPhotoAdapter) albumView.getAdapter();
        // A holder bound first to item 3 and then, after item 0 is selected, to item 0 reproduces
        // a recycled cell; rebinding must not finish the picker as a user pick would.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(albumView, 0);
        adapter.bindViewHolder(cell, 3);
        albumView.setSelectedList(new ArrayList<>(adapter.photos.subList(0, 1)));
        adapter.bindViewHolder(cell, 0);
        assertFalse(picker.isFinishing());
        // an interrupted permission request answers with empty arrays: the picker closes as on a denial
        picker.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(picker.isFinishing());
    }

    /** A touch event with one pointer per x, all at y 100. */
    private static MotionEvent touch(int action, float... xs) {
        // Each pointer's id equals its index, so index 1 in the pointer-down action below refers
        // to the second x.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
        }
        // The time, meta state, button state, device, edge flags, source and flags are all 0, and
        // the x and y precision are 1.
        return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(Matrix matrix) {
        // The 3 by 3 matrix comes out as nine floats in row order, so two matrices can be compared
        // with assertArrayEquals.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * NATIVE graphics mode makes Bitmap and Matrix do real arithmetic, so the image matrix holds
     * actual values.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void zoomImageKeepsItsFittedSize() {
        Activity screen = start(Activity.class);
        ZoomImageView zoom = new ZoomImageView(screen);
        zoom.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        screen.setContentView(zoom);
        layout(zoom);
        // The matrix after the 200 by 100 bitmap is fitted into 480 by 800 is the reference for
        // every check below.
        float[] fitted = values(zoom.getImageMatrix());
        // This is ACTION_POINTER_DOWN for pointer index 1, with the index placed in the bits above
        // ACTION_POINTER_INDEX_SHIFT.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // the first touch leaves the image where it is
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        assertArrayEquals(fitted, values(zoom.getImageMatrix()), 0.01f);
        // pinched below its fitted size, it is fitted again when the fingers lift
        zoom.dispatchTouchEvent(touch(second, 100, 300));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 250));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150));
        assertArrayEquals(fitted, values(zoom.getImageMatrix()), 0.01f);
        // zoomed in, then a new image: it is shown fitted
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // This time the spread grows from 100 (100 and 200) to 200 (50 and 250), zooming in, and
        // the new bitmap set below must discard that zoom.
        zoom.dispatchTouchEvent(touch(second, 100, 200));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 250));
        zoom.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));
        zoom.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertArrayEquals(fitted, values(zoom.getImageMatrix()), 0.01f);
    }
}
