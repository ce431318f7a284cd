package com.syraren.mcy.teacher.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoAlbumView;
import com.syraren.photomanager.view.PhotoSelectItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectPhotoActivityTest extends AppTest {

    private final List<String> album = new ArrayList<>();

    /** An album of five photos, newest last; the user allows storage access. */
    @Before
    public void fillAlbum() throws Exception {
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 5; i++) {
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
        return find(root, CommonTitleBar.class, null);
    }

    @Test
    public void multiSelectStopsAtTheCallersLimit() {
        // type "2" as the notice and homework screens ask: at most 3 photos
        SelectPhotoActivity screen = start(SelectPhotoActivity.class, new Intent()
                .putExtra("photos", new ArrayList<LocalPhoto>()).putExtra("type", "2"));
        List<PhotoSelectItem> cells = cells(screen);
        assertEquals(5, cells.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(cells.get(i).checkBox.performClick());
        }
        assertFalse(cells.get(3).checkBox.isChecked());

        ViewGroup right = (ViewGroup) titleBar(screen).getChildAt(2);
        assertTrue(right.getChildAt(0).performClick());
        assertTrue(screen.isFinishing());
        List<LocalPhoto> picked = (List<LocalPhoto>) shadowOf(screen).getResultIntent().getSerializableExtra("photos");
        assertEquals(3, picked.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(Long.parseLong(album.get(i)), picked.get(i).getOriginalId());
            assertTrue(picked.get(i).getOriginalPath().endsWith("album" + (4 - i) + ".jpg"));
        }
    }

    @Test
    public void singlePickCropsAndUploadsThePortrait() {
        login();
        // the profile screen starts the album with no type: one photo, then the crop screen
        SelectPhotoActivity screen = start(SelectPhotoActivity.class);
        List<PhotoSelectItem> cells = cells(screen);
        assertEquals(View.GONE, cells.get(0).checkBox.getVisibility());
        assertTrue(cells.get(1).performClick());
        Intent crop = next(screen);
        assertEquals(PictureTailorActivity.class.getName(), crop.getComponent().getClassName());

        PictureTailorActivity tailor = start(PictureTailorActivity.class, crop);
        View cropView = tailor.findViewById(R.id.cropImg);
        waitFor(() -> ((com.syraren.photomanager.view.CropView) cropView).getImageView().getDrawable() != null);
        layout(((ViewGroup) tailor.findViewById(android.R.id.content)).getChildAt(0));
        ViewGroup right = (ViewGroup) find(((ViewGroup) tailor.findViewById(android.R.id.content)).getChildAt(0), CommonTitleBar.class, null).getChildAt(2);
        assertTrue(right.getChildAt(0).performClick());
        Intent[] profile = new Intent[1];
        waitFor(() -> (profile[0] = next(tailor)) != null);
        assertEquals(PersonalDataActivity.class.getName(), profile[0].getComponent().getClassName());
        String pic;
        synchronized (server.data()) {
            pic = server.data().find("teachers", "id", "t1").getString("picURL");
        }
        assertTrue(pic, pic.contains("/files/"));
    }
}
