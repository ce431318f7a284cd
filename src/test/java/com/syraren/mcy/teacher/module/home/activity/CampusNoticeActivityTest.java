/*
 * Tests the campus notice list and the release form against the test server. Helpers read the list
 * adapter's data, find a notice by title while scrolling to load later pages, and call the server
 * directly with the stored JWT to upload pictures or publish notices as setup. The tests cover
 * paging and opening a notice photo in the previewer, and deleting the teacher's own notice after
 * a confirm dialog. They also check that a camera shot survives recreation of the form, and that a
 * notice published with title, text, audience and two photos appears on top of the open list.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.config.AppConfig;
import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.CampusNotice;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.model.RemotePhoto;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampusNoticeActivityTest extends AppTest {

    /** The list as the home grid opens it. */
    private static CampusNoticeActivity openList() {
        CampusNoticeActivity list = start(CampusNoticeActivity.class, new Intent().putExtra("sncSno", ""));
        waitFor(() -> rows(list).size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<CampusNotice> rows(CampusNoticeActivity list) {
        // The adapter's backing list is read on every call, so callers see rows added by later
        // page loads.
        return ((BaseQuickAdapter<CampusNotice, ?>) list.recyclerView.getAdapter()).getData();
    }

    private static int indexOf(CampusNoticeActivity list, String title) {
        // This is an exact title match over the loaded rows; -1 means the title is not loaded yet,
        // which find() uses as its signal to load another page.
        for (int i = 0; i < rows(list).size(); i++) {
            if (title.equals(rows(list).get(i).getSncTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** The position of a notice, scrolling on to later pages until it shows. */
    private static int find(CampusNoticeActivity list, String title) {
        // There is no page limit, so the title must exist on the server for this loop to end.
        while (indexOf(list, title) < 0) {
            // The size is taken before scrolling, so the wait succeeds only when the next page has
            // added rows.
            int loaded = rows(list).size();
            list.recyclerView.scrollToPosition(list.recyclerView.getAdapter().getItemCount() - 1);
            waitFor(() -> rows(list).size() > loaded);
        }
        return indexOf(list, title);
    }

    /** A request straight to the server with the logged-in teacher's token (test data, server checks). */
    private static String post(String path, FormBody body) throws IOException {
        Request request = new Request.Builder().url(AppConfig.baseUrl + path)
                .header("Authorization", JwtStorage.getJwt(RuntimeEnvironment.getApplication())).post(body).build();
        // The raw response text is returned, and callers check it with contains() instead of
        // parsing it.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Uploads a picture as the app does; returns its URL. */
    private static String upload() throws IOException {
        // The picture sent is photoFile(0)'s original file, as an image/jpeg part named file next
        // to the userType field.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userType", "2")
                .addFormDataPart("file", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"),
                        new File(photoFile(0).getOriginalPath()))).build();
        Request request = new Request.Builder().url(AppConfig.baseUrl + "/user/FlieUpload")
                .header("Authorization", JwtStorage.getJwt(RuntimeEnvironment.getApplication())).post(body).build();
        // The URL is read from data.bigUrl in the JSON response.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("data").getString("bigUrl");
    }

    private static void publish(String title, String picList) throws IOException {
        // The call must succeed with status 200 in the response; the title also serves as the
        // description, and picList is a JSON array of picture URLs.
        assertTrue(post("/teacher/PublishNotification", new FormBody.Builder().add("sncTitle", title)
                .add("sncbRoleTypeCode", "0").add("sncDesc", title).add("picList", picList).build()).contains("\"status\":200"));
    }

    @Test
    public void browsePageByPageAndOpenAPhoto() throws IOException {
        login();
        // The URL uploaded first is placed at index 1 of picList, and the preview check below
        // expects it back at that index.
        String second = upload();
        publish("有照片的通知", JSON.toJSONString(new String[]{upload(), second}));
        // Twenty notices published after the photo notice fill the newest-first first page of 20,
        // which pushes the photo notice to page 2.
        for (int i = 1; i <= 20; i++) {
            publish("分页通知" + i, "[]");
        }
        CampusNoticeActivity list = openList();
        assertEquals(20, rows(list).size());
        assertEquals("分页通知20", rows(list).get(0).getSncTitle());

        // scrolling to the end loads page 2
        row(list.recyclerView, 19);
        list.recyclerView.scrollToPosition(list.recyclerView.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list).size() > 20);
        int withPhotos = indexOf(list, "有照片的通知");
        assertTrue(withPhotos >= 20);

        RecyclerView grid = row(list.recyclerView, withPhotos).findViewById(R.id.gvNoticePhoto);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking the second thumbnail must open the previewer at index 1 with the whole photo
        // list, passed in the key_subscript and photoList extras.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = next(list);
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("key_subscript", -1));
        @SuppressWarnings("unchecked")
        List<RemotePhoto> photos = (List<RemotePhoto>) preview.getSerializableExtra("photoList");
        assertEquals(second, photos.get(1).getBigPic());
        PicturePreviewActivity large = start(PicturePreviewActivity.class, preview);
        // The previewer's pager inside llTop must start on the clicked photo.
        assertEquals(1, find(large.findViewById(R.id.llTop), UltraViewPager.class, null).getCurrentItem());
    }

    @Test
    public void deleteOwnNoticeAfterConfirming() throws IOException {
        login();
        CampusNoticeActivity list = openList();
        // 大一班调课 is the teacher's own notice, so it must show tvDeletes; find() scrolls until each
        // title is loaded.
        int own = find(list, "大一班调课");
        View deleteButton = row(list.recyclerView, own).findViewById(R.id.tvDeletes);
        assertEquals(View.VISIBLE, deleteButton.getVisibility());
        // the others' notices offer no delete
        assertEquals(View.GONE, row(list.recyclerView, find(list, "国庆放假通知")).findViewById(R.id.tvDeletes).getVisibility());

        deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条通知吗？", ((TextView) dialog.findViewById(R.id.tvDeduct)).getText().toString());
        dialog.findViewById(R.id.btnDetermine).performClick();
        // The success toast and the row's removal from the adapter are awaited together, because
        // the list changes only after the server replies.
        waitFor(() -> "删除校园通知成功".equals(ShadowToast.getTextOfLatestToast()) && indexOf(list, "大一班调课") < 0);
        // the server no longer has it
        assertTrue(post("/teacher/TeNotifications", new FormBody.Builder().add("sncSno", "n4").build())
                .contains("\"notifications\":[]"));
    }

    @Test
    public void keepsTheCameraShotWhenTheFormWasRecreatedMeanwhile() throws IOException {
        MediaStoreStandIn.install();
        // Camera and storage permissions are granted before the camera choice is used, so that
        // choice goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        ActivityController<ReleaseCampusNoticeActivity> controller = Robolectric.buildActivity(ReleaseCampusNoticeActivity.class).setup();
        controller.get().gvPicture.findViewHolderForAdapterPosition(0).itemView.performClick();
        controller.get().imagePicker.getContentView().findViewById(R.id.btnPictures).performClick();
        Intent camera = next(controller.get());
        takePicture(camera);
        // the system recreates the form while the camera is in front
        ReleaseCampusNoticeActivity release = controller.recreate().get();
        // The result goes to the recreated instance with the intent taken from the old one, so the
        // shot's target must survive recreation for the grid to hold one photo.
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, release.gvPicture.getPhotoList().size());
        // The controller ends the activity's lifecycle inside the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void publishWithAudienceTextAndTwoPhotos() throws IOException {
        login();
        CampusNoticeActivity list = openList();
        // The add button is the ImageView found in the title bar, and it must be visible before it
        // opens the release form.
        ImageView add = find(list.titleBar, ImageView.class, null);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent intent = next(list);
        ReleaseCampusNoticeActivity release = start(ReleaseCampusNoticeActivity.class, intent);
        TextView send = withText(release.titleBar, "发布");

        // an empty title is refused
        send.performClick();
        assertEquals("通知标题不能为空哦!", ShadowToast.getTextOfLatestToast());

        type(release, R.id.etTitleContent, "春游通知");
        type(release, R.id.etInstructions, "周五去公园春游，请穿运动鞋。");
        // The counter shows the description length out of 100: the text typed into etInstructions
        // has 14 characters.
        assertEquals("14/100", ((TextView) release.findViewById(R.id.tvCount)).getText().toString());
        click(release, R.id.rlRole);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picker value 1 must select 教师, which the published notice later carries as role code 20.
        find(picker.getWindow().getDecorView(), NumberPicker.class, null).setValue(1);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("教师", ((TextView) release.findViewById(R.id.tvRole)).getText().toString());

        // the grid's picker cell opens the popup; its album choice opens SelectPhotoActivity type "2"
        RecyclerView grid = release.findViewById(R.id.gvPicture);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(release.imagePicker.isShowing());
        release.imagePicker.getContentView().findViewById(R.id.btnPhoto).performClick();
        Intent album = next(release);
        assertEquals(SelectPhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("2", album.getStringExtra("type"));
        ArrayList<LocalPhoto> picked = new ArrayList<>();
        picked.add(photoFile(101));
        // The picked photos travel in the photos extra; together with the camera shot below, the
        // grid must hold two pictures.
        shadowOf(release).receiveResult(album, 0, new Intent().putExtra("photos", picked));

        // its camera choice shoots into a new media store row, read back when the camera is done
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Idling the main looper lets work queued by the album result finish before the grid is
        // clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        release.imagePicker.getContentView().findViewById(R.id.btnPictures).performClick();
        Intent camera = next(release);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes its shot into the row's file
        Cursor row = release.getContentResolver().query(shot, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        File file = new File(row.getString(0));
        row.close();
        // The parent folder may not exist yet, so it is created before the stream opens.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, release.gvPicture.getPhotoList().size());
        // The form uploads its pictures after adding them; sending waits until every photo's path
        // is an http URL.
        waitFor(() -> release.gvPicture.getPhotoList().stream().allMatch(p -> p.getOriginalPath().startsWith("http")));

        send.performClick();
        // The form finishes itself once the server accepts the notice.
        waitFor(release::isFinishing);
        // the list heard the release and reloaded: the new notice is on top with its photos
        waitFor(() -> "春游通知".equals(rows(list).get(0).getSncTitle()));
        CampusNotice notice = rows(list).get(0);
        // Audience picker value 1 comes back as role code 20, and isDel is true for the teacher's
        // own new notice.
        assertEquals("20", notice.getSncbRoleTypeCode());
        assertEquals("周五去公园春游，请穿运动鞋。", notice.getSncDesc());
        assertEquals(2, notice.getPicList().size());
        // Uploaded pictures are served under the base URL's /files/ path.
        assertTrue(notice.getPicList().get(0).getBigPic().startsWith(AppConfig.baseUrl + "/files/"));
        assertTrue(notice.isDel());
        assertEquals(2, ((RecyclerView) row(list.recyclerView, 0).findViewById(R.id.gvNoticePhoto)).getAdapter().getItemCount());
    }
}
