/*
 * Drives the main screen's feed tab, the publish screen and the photo preview against the
 * in-process test server. Most tests log in, open the main screen, switch to the second tab and
 * wait for the first page and the class list. They then act on rows found by post id and compare
 * the adapter's data with the server's stored activities. The server's data is always read and
 * changed under its lock. Some steps point AppConfig.baseUrl at an address that fails so that the
 * error paths run.
 */
package com.syraren.mcy.teacher.module.dynamic.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ActivityDetail;
import com.syraren.mcy.teacher.module.common.util.ImageFileUtils;
import com.syraren.mcy.teacher.module.common.util.PrefUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.mcy.teacher.module.dynamic.activity.ReleaseDynamicActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoAlbumView;
import com.syraren.photomanager.view.PhotoGridView;
import com.syraren.photomanager.view.PhotoSelectItem;
import com.syraren.photomanager.view.UploadGridView;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicFragmentTest extends AppTest {

    /**
     * The main screen of the current test. feedTab, pushComment and the publish steps use it, so
     * it must be started first.
     */
    private FoundActivity found;

    /** Logs in, opens the main screen and its second tab (动态); waits for the first page. */
    private DynamicFragment openFeed() {
        found = start(FoundActivity.class, login());
        DynamicFragment feed = feedTab();
        // Both the first page and the class list must arrive, because the class picker needs
        // classInfoList.
        waitFor(() -> !feed.adapter.getData().isEmpty() && feed.classInfoList != null);
        return feed;
    }

    /** Opens the second tab (动态) of the main screen, without waiting for its first answers. */
    private DynamicFragment feedTab() {
        ViewGroup tabs = found.findViewById(R.id.tabLayout);
        // The click shows the second tab's fragment. The loop then takes the DynamicFragment from
        // the fragment manager: the last one if there are several, or null if there is none.
        assertTrue(tabs.getChildAt(1).performClick());
        DynamicFragment feed = null;
        for (Fragment f : found.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                feed = (DynamicFragment) f;
            }
        }
        return feed;
    }

    private List<ActivityDetail> posts(DynamicFragment feed) {
        return feed.adapter.getData();
    }

    /** The row view of a post, laid out by the list. */
    private View row(DynamicFragment feed, String postId) {
        for (int i = 0; i < posts(feed).size(); i++) {
            if (posts(feed).get(i).getId().equals(postId)) {
                // Adapter positions count the header views, so the data index is shifted by the
                // header count. Without the shift the wrong row, or none, would come back.
                int position = i + feed.adapter.getHeaderLayoutCount();
                feed.rvDynamic.scrollToPosition(position);
                // Scrolling and then laying out binds the row at that position;
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                layout(feed.rvDynamic);
                RecyclerView.ViewHolder holder = feed.rvDynamic.findViewHolderForAdapterPosition(position);
                return holder.itemView;
            }
        }
        throw new AssertionError("no post " + postId);
    }

    private static void layout(View view) {
        // An exact 480x800 measure and layout. With 800 pixels, only the rows near the scroll
        // position exist, which is why row scrolls first.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private ActivityDetail post(DynamicFragment feed, String id) {
        for (ActivityDetail post : posts(feed)) {
            if (post.getId().equals(id)) {
                return post;
            }
        }
        // Null when the post is not in the feed, which the delete test uses to see it gone.
        return null;
    }

    private JSONObject stored(String id) {
        synchronized (server.data()) {
            return server.data().find("activities", "id", id);
        }
    }

    private static CommonTitleBar titleBar(View view) {
        return find(view, CommonTitleBar.class, null);
    }

    /** Picks an item in the open wheel picker dialog and presses its submit button. */
    private static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        WheelView wheel = find(root, WheelView.class, null);
        // Every displayed value equal to the item selects its index. The last match wins, and no
        // match leaves the selection unchanged.
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                wheel.setSelectedIndex(i);
            }
        }
        // The dialog content's first child holds a top bar whose third child is the submit button.
        // The path follows the picker's view tree exactly, so a change to that tree breaks this
        // lookup.
        ViewGroup top = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(top.getChildAt(2).performClick());
    }

    /** A post of the teacher's, without photos, likes or comments. */
    private static JSONObject newPost(String id, String classId, String content, String pubTime) {
        // JSONObject(true) keeps keys in insertion order. The publisher id t1 is also the id the
        // tests issue tokens for.
        JSONObject post = new JSONObject(true);
        post.put("id", id);
        post.put("classId", classId);
        post.put("publisherId", "t1");
        post.put("publisher", "李老师");
        post.put("teacherPic", "");
        post.put("content", content);
        post.put("pubTime", pubTime);
        post.put("picURLs", new JSONArray());
        post.put("likes", new JSONArray());
        post.put("comments", new JSONArray());
        return post;
    }

    /** Adds older posts of both classes (last in the feed) so that the feed has a second page. */
    private void addOldPosts(int count) {
        synchronized (server.data()) {
            JSONArray all = server.data().list("activities");
            for (int i = 0; i < count; i++) {
                // Even indexes go to c1 and odd ones to c2. Times are 10:00, 10:01 and so on,
                // zero-padded from i, so count must stay below 60 to give valid times. These posts
                // sort after the seeded ones.
                all.add(newPost("old" + i, i % 2 == 0 ? "c1" : "c2", "旧动态" + i, String.format("2000-01-01 10:%02d:00", i)));
            }
        }
    }

    @Test
    public void browsesTheFeedPageByPageAndRemembersTheClass() {
        addOldPosts(25);
        DynamicFragment feed = openFeed();
        // The first page is capped at 20 posts even though more exist.
        assertEquals(20, posts(feed).size());
        ActivityDetail seeded = post(feed, "d1");
        // The seeded post arrives with its like and its comment. The likers' names are joined in
        // sendOkString and shown in the row's like line.
        assertEquals("王大力", seeded.sendOkString());
        assertEquals("孩子们真棒！", seeded.getCommentList().get(0).getComment());
        TextView likes = row(feed, "d1").findViewById(R.id.tvLikeCount);
        assertEquals("王大力", likes.getText().toString());

        // scrolling to the end loads the next page
        feed.rvDynamic.scrollToPosition(feed.adapter.getItemCount() - 1);
        // Laying out after the scroll binds the last row, which starts loading the next page. With
        // 25 old posts, the total must reach at least 26.
        layout(feed.rvDynamic);
        waitFor(() -> posts(feed).size() > 20);
        assertTrue(posts(feed).size() >= 26);
        // a post of the first page is liked and the like taken back with the second page loaded
        assertTrue(row(feed, "d1").findViewById(R.id.imgThumbIcon).performClick());
        // Waiting on isOk of the post in the adapter shows that the like's answer was applied to
        // the right post, even after the second page was appended.
        waitFor(() -> post(feed, "d1").isOk());
        assertTrue(row(feed, "d1").findViewById(R.id.imgThumbIcon).performClick());
        waitFor(() -> !post(feed, "d1").isOk());

        // pick a class in the title: only its posts remain, and the choice is kept
        CommonTitleBar bar = titleBar(feed.getView());
        // The title bar's second child is the class name view that opens the class picker.
        assertTrue(bar.getChildAt(1).performClick());
        pick("大一班");
        // The feed reloads with classId c1 and at most one page, and every post left must belong
        // to that class.
        waitFor(() -> "c1".equals(feed.classId) && posts(feed).size() <= 20);
        for (ActivityDetail post : posts(feed)) {
            assertEquals("c1", post.getClassId());
        }
        // The choice is saved under the NAME preference and shown in the title, and reopening the
        // picker starts on it.
        assertEquals("大一班", PrefUtils.getString(found, "NAME", ""));
        assertEquals("大一班", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(bar.getChildAt(1).performClick());
        assertEquals("大一班", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null).getSelectedItem());
    }

    private List<String> likerIds(String postId) {
        List<String> ids = new java.util.ArrayList<>();
        synchronized (server.data()) {
            for (Object o : stored(postId).getJSONArray("likes")) {
                // Reads the liker ids stored on the post, under the data lock.
                ids.add(((JSONObject) o).getString("id"));
            }
        }
        return ids;
    }

    @Test
    public void likesAPostAndTakesTheLikeBack() {
        DynamicFragment feed = openFeed();
        // The count before liking is kept so that the shown count can be checked as before+1 and
        // then back to before.
        int before = post(feed, "d1").getOkNum();
        assertTrue(row(feed, "d1").findViewById(R.id.imgThumbIcon).performClick());
        waitFor(() -> post(feed, "d1").isOk());
        assertTrue(likerIds("d1").contains("t1"));
        // The row is looked up again after each answer, because the list may rebind the post to
        // another view.
        View row = row(feed, "d1");
        assertEquals("" + (before + 1), ((TextView) row.findViewById(R.id.tvThumbupCount)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvLikeCount)).getText().toString().endsWith("李老师"));

        assertTrue(row.findViewById(R.id.imgThumbIcon).performClick());
        waitFor(() -> !post(feed, "d1").isOk());
        assertFalse(likerIds("d1").contains("t1"));
        row = row(feed, "d1");
        assertEquals("" + before, ((TextView) row.findViewById(R.id.tvThumbupCount)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.tvLikeCount)).getText().toString().contains("李老师"));
    }

    /** The comments shown under a post's row. */
    private List<String> shownComments(DynamicFragment feed, String postId) {
        RecyclerView comments = row(feed, postId).findViewById(R.id.rcCommentsItem);
        List<String> texts = new java.util.ArrayList<>();
        // Reads comments from the nested list's adapter data rather than its views, so the nested
        // list does not need a layout.
        for (Object comment : ((com.chad.library.adapter.base.BaseQuickAdapter) comments.getAdapter()).getData()) {
            texts.add(((com.syraren.mcy.teacher.business.model.Comment) comment).getComment());
        }
        return texts;
    }

    @Test
    public void commentsOnAPostAndShowsAPushedComment() {
        DynamicFragment feed = openFeed();
        assertTrue(row(feed, "d1").findViewById(R.id.imgCommentIcon).performClick());
        // The comment icon opens a popup holding the input field, and it is the application's
        // latest popup window.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View input = popup.getContentView();
        ((EditText) input.findViewById(R.id.etChat)).setText("作品很有创意");
        assertTrue(input.findViewById(R.id.tvSend).performClick());
        // The popup closes once sending succeeded. The comment must then show in the row and be
        // the last stored comment.
        waitFor(() -> !popup.isShowing());
        assertTrue(shownComments(feed, "d1").contains("作品很有创意"));
        synchronized (server.data()) {
            JSONArray stored = stored("d1").getJSONArray("comments");
            assertEquals("作品很有创意", stored.getJSONObject(stored.size() - 1).getString("comment"));
        }

        // a parent comments; the push (type COMMENT) makes the feed fetch and show it
        JSONObject parentComment = new JSONObject(true);
        synchronized (server.data()) {
            // The comment gets a fresh id from the server's sequence and is stored on the post
            // before the push. That way the fetch the push causes can find it.
            parentComment.put("id", server.data().nextId("cm"));
            parentComment.put("sendId", "p1");
            parentComment.put("sendName", "王大力");
            parentComment.put("comment", "谢谢老师");
            parentComment.put("pubTime", com.syraren.server.Data.now());
            stored("d1").getJSONArray("comments").add(parentComment);
        }
        pushComment(parentComment.getString("id"), parentComment.getString("pubTime"));
        waitFor(() -> shownComments(feed, "d1").contains("谢谢老师"));
    }

    /** The push (type COMMENT) that tells of a parent's comment. */
    private void pushComment(String id, String time) {
        JSONObject push = new JSONObject(true);
        push.put("cmd", "COMMENT");
        push.put("id", id);
        push.put("time", time);
        // The push reaches the app as a broadcast of XGPushBaseReceiver's message action, limited
        // to the app's package, with the JSON in the custom-content extra.
        found.sendBroadcast(new Intent(com.tencent.android.tpush.XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(found.getPackageName())
                .putExtra(com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, push.toJSONString()));
    }

    @Test
    public void theTitleAndACommentPushBeforeTheFirstListDoNothing() {
        Intent home = login();
        AppConfig.baseUrl = "http://127.0.0.1:1"; // the main screen's first requests fail on the network
        found = start(FoundActivity.class, home);
        DynamicFragment feed = feedTab();
        // With the first requests failing, a tap on the title yields only the network error toast.
        assertTrue(titleBar(feed.getView()).getChildAt(1).performClick());
        waitFor(() -> "网络异常，请稍候再试!".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the server address so that the push's request can reach it.
        AppConfig.baseUrl = server.url();
        synchronized (server.data()) {
            // One unread comment is set on the teacher, and the push must reset it to 0. The feed
            // stays empty because its first list never loaded.
            server.data().get("teachers", "id", "t1").put("unreadComments", 1);
        }
        pushComment("cm1", "2000-01-01 00:00:00");
        // The fragment's progress bar turning GONE marks the end of the push's handling.
        View progress = find(feed.getView(), android.widget.ProgressBar.class, null);
        waitFor(() -> server.data().get("teachers", "id", "t1").getIntValue("unreadComments") == 0
                && progress.getVisibility() == View.GONE);
        assertTrue(posts(feed).isEmpty());
    }

    @Test
    public void anEmptyFeedThenPostsShowTheTeacherInTheHeader() {
        JSONArray all;
        synchronized (server.data()) {
            // Copies the stored posts before clearing them. The finally block puts them back only
            // if the list is still empty, so a successful run does not add them twice.
            all = new JSONArray(new java.util.ArrayList<>(server.data().list("activities")));
            server.data().list("activities").clear();
        }
        try {
            found = start(FoundActivity.class, login());
            DynamicFragment feed = feedTab();
            waitFor(() -> {
                // Lays out on every poll so that the empty-state text, shown inside the list, can
                // be found.
                layout(feed.rvDynamic);
                return findShown(feed.rvDynamic, TextView.class, "暂无动态") != null;
            });
            synchronized (server.data()) {
                server.data().list("activities").addAll(all);
            }
            // The released event makes the feed reload, and it now finds the restored posts.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.syraren.mcy.teacher.module.dynamic.event.DynamicReleasedEvent());
            waitFor(() -> !posts(feed).isEmpty());
            assertEquals("李老师", ((TextView) row(feed.rvDynamic, 0).findViewById(R.id.tvTeacherNames)).getText().toString());
        } finally {
            synchronized (server.data()) {
                if (server.data().list("activities").isEmpty()) {
                    server.data().list("activities").addAll(all);
                }
            }
        }
    }

    @Test
    public void deletesOwnPostAfterConfirming() {
        synchronized (server.data()) {
            server.data().list("activities").add(newPost("mine1", "c2", "要删除的动态", com.syraren.server.Data.now()));
        }
        DynamicFragment feed = openFeed();
        View delete = row(feed, "mine1").findViewById(R.id.btnDelete);
        // The delete button is visible on this post, whose publisher id is t1.
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(delete.performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条活动吗?", ((TextView) dialog.findViewById(R.id.tvDeduct)).getText().toString());
        assertTrue(dialog.findViewById(R.id.btnDetermine).performClick());
        // Also waiting for a non-empty list makes sure the feed reloaded, and not just cleared.
        waitFor(() -> post(feed, "mine1") == null && !posts(feed).isEmpty());
        assertNull(stored("mine1"));
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The grid cell at index, after laying the grid out. */
    private static View cell(RecyclerView grid, int index) {
        // Lays the grid out first, because findViewByPosition returns null for cells that are not
        // laid out.
        layout(grid);
        return grid.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void publishesAPostWithAlbumAndCameraPhotos() throws Exception {
        // The media store and its two album images are set up before the feed opens, so the album
        // screen can list them.
        MediaStoreStandIn.install();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.addImage(app(), "sports1.jpg", 640, 480, 1L);
        MediaStoreStandIn.addImage(app(), "sports2.jpg", 480, 640, 2L);
        DynamicFragment feed = openFeed();
        ViewGroup right = (ViewGroup) titleBar(feed.getView()).getChildAt(2);
        // The second child of the title bar's right group opens the publish screen.
        assertTrue(right.getChildAt(1).performClick());
        ReleaseDynamicActivity release = start(ReleaseDynamicActivity.class, next(found));
        // The class name fills in once the publish screen has its class, and only then is sending
        // tried.
        waitFor(() -> ((TextView) release.findViewById(R.id.tvClassName)).getText().length() > 0);
        View send = ((ViewGroup) titleBar(release.findViewById(android.R.id.content)).getChildAt(2)).getChildAt(1);

        // empty text is refused
        assertTrue(send.performClick());
        assertEquals("活动内容不能空哦!", ShadowToast.getTextOfLatestToast());

        // two photos from the album
        UploadGridView grid = release.findViewById(R.id.gvPicture);
        assertTrue(cell(grid, 0).performClick());
        // Tapping a grid cell opens a popup with album and camera buttons.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.btnPhoto).performClick());
        Intent albumIntent = next(release);
        SelectPhotoActivity album = start(SelectPhotoActivity.class, albumIntent);
        PhotoAlbumView albumView = album.findViewById(R.id.photoAlbumView);
        waitFor(() -> albumView.getAdapter().getItemCount() >= 2);
        layout(albumView);
        assertTrue(((PhotoSelectItem) albumView.getChildAt(0)).checkBox.performClick());
        assertTrue(((PhotoSelectItem) albumView.getChildAt(1)).checkBox.performClick());
        assertTrue(((ViewGroup) titleBar(album.findViewById(android.R.id.content)).getChildAt(2)).getChildAt(0).performClick());
        // The album's own result code and intent are handed back to the publish screen, as the
        // system would do when the album finishes.
        shadowOf(release).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // one from the camera
        assertTrue(cell(grid, 0).performClick());
        popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.btnPictures).performClick());
        Intent camera = next(release);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        takePicture(camera);
        // The capture result carries no data, so the publish screen has to use the file it passed
        // to the camera.
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);

        waitFor(() -> {
            List<LocalPhoto> photos = grid.getPhotoList();
            // A photo's original path becomes an http URL once its upload has finished. All three
            // must finish before the post is sent.
            return photos.size() == 3 && photos.stream().allMatch(p -> p.getOriginalPath().startsWith("http"));
        });
        type(release, R.id.etContent, "运动会上大家都很努力");
        assertTrue(send.performClick());
        waitFor(release::isFinishing);

        // The new post comes first in the feed. Its three pictures keep the grid's order, so the
        // third path equals the third uploaded URL.
        waitFor(() -> "运动会上大家都很努力".equals(posts(feed).get(0).getContent()));
        ActivityDetail top = posts(feed).get(0);
        assertEquals(3, top.getPicURLs().size());
        assertEquals(grid.getPhotoList().get(2).getOriginalPath(), top.getPicPaths().get(2));
        synchronized (server.data()) {
            assertEquals("运动会上大家都很努力", stored(top.getId()).getString("content"));
        }
    }

    /** Hands photos to the release screen as the album does after its button in the add-photo popup. */
    private static void pickFromAlbum(ReleaseDynamicActivity release, UploadGridView grid, LocalPhoto... photos) {
        assertTrue(cell(grid, 0).performClick());
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPhoto).performClick());
        // Returns the photos under the photos extra as an ArrayList, for the intent that the
        // popup's album button started.
        shadowOf(release).receiveResult(next(release), Activity.RESULT_OK,
                new Intent().putExtra("photos", new java.util.ArrayList<>(java.util.Arrays.asList(photos))));
    }

    private static long uploaded(UploadGridView grid) {
        // Counts photos whose path is already a server URL, meaning their upload has finished.
        return grid.getPhotoList().stream().filter(p -> p.getOriginalPath().startsWith("http")).count();
    }

    @Test
    public void sendWaitsForEveryUploadAndComesBackAfterAFailedOne() throws Exception {
        login();
        ReleaseDynamicActivity release = start(ReleaseDynamicActivity.class);
        View send = ((ViewGroup) titleBar(release.findViewById(android.R.id.content)).getChildAt(2)).getChildAt(1);
        UploadGridView grid = release.findViewById(R.id.gvPicture);
        pickFromAlbum(release, grid, photoFile(1), photoFile(2));
        // answers are taken one at a time: with one photo uploaded, the other is still pending
        long end = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time, sleeping while idle, until the first upload lands,
        // and fails after 10 seconds. Stopping right there shows that sending stays disabled while
        // the other upload is pending.
        while (uploaded(grid) == 0) {
            assertTrue(System.currentTimeMillis() < end);
            if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse(send.isEnabled());
        waitFor(() -> uploaded(grid) == 2);
        assertTrue(send.isEnabled());

        AppConfig.baseUrl = "http://127.0.0.1:1"; // the next upload fails on the network
        // Passes back the two uploaded photos plus a new file. Only the new one uploads, and its
        // failure must re-enable sending after the error toast.
        pickFromAlbum(release, grid, grid.getPhotoList().get(0), grid.getPhotoList().get(1), photoFile(3));
        assertFalse(send.isEnabled());
        waitFor(() -> "网络异常，请稍候再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isEnabled());
    }

    @Test
    public void theCameraNeedsStorageTooAndItsPhotoOutlivesARecreatedScreen() throws Exception {
        MediaStoreStandIn.install();
        login();
        org.robolectric.android.controller.ActivityController<ReleaseDynamicActivity> screen =
                org.robolectric.Robolectric.buildActivity(ReleaseDynamicActivity.class).setup();
        ReleaseDynamicActivity release = screen.get();
        UploadGridView grid = release.findViewById(R.id.gvPicture);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Answers the permission request with camera granted and storage denied. The camera is
        // refused with a toast, and no intent is started.
        release.onRequestPermissionsResult(1, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED,
                android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("拍照权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertNull(next(release));

        // With both permissions granted, the camera button starts the capture intent.
        shadowOf(app()).grantPermissions(asked);
        assertTrue(cell(grid, 0).performClick());
        assertTrue(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btnPictures).performClick());
        Intent camera = next(release);
        takePicture(camera);
        // the system recreates the screen while the camera is in front
        screen.recreate();
        try {
            // The result goes to the recreated activity. Its grid must still receive and upload
            // the captured photo, so the capture's file has to outlive the recreation.
            shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
            UploadGridView again = screen.get().findViewById(R.id.gvPicture);
            waitFor(() -> again.getPhotoList().size() == 1 && uploaded(again) == 1);
        } finally {
            // Tears the controller's activity down even when the wait fails.
            screen.pause().stop().destroy();
        }
    }

    /** Uploads an image to the server as the app does; returns its URL. */
    private static String upload(String name) throws Exception {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // Encodes a blank 200x100 RGB image as JPEG in memory.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String token;
        synchronized (server.data()) {
            // Issues a token for t1 straight from the server's data, so the upload is authorised
            // the same way as the app's requests.
            token = server.data().issueToken("t1");
        }
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", name, okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/user/FlieUpload")
                .header("Authorization", token).post(body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The answer's data.bigUrl is the URL that the seeded post then uses for both picture
            // sizes.
            return com.alibaba.fastjson.JSON.parseObject(response.body().string()).getJSONObject("data").getString("bigUrl");
        }
    }

    // the media store decodes the saved file with ImageDecoder, which needs Robolectric's real graphics
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void opensAPhotoFullScreenSwipesAndSaves() throws Exception {
        MediaStoreStandIn.install();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String first = upload("garden1.jpg");
        String second = upload("garden2.jpg");
        synchronized (server.data()) {
            JSONObject post = newPost("pics1", "c1", "种植园", com.syraren.server.Data.now());
            JSONArray pics = post.getJSONArray("picURLs");
            for (String url : new String[]{first, second}) {
                JSONObject photo = new JSONObject(true);
                photo.put("bigPic", url);
                photo.put("minPic", url);
                pics.add(photo);
            }
            server.data().list("activities").add(post);
        }
        DynamicFragment feed = openFeed();
        PhotoGridView photos = row(feed, "pics1").findViewById(R.id.gvPhoto);
        // Tapping the first picture starts the preview. Its intent is built into a controller so
        // that the screen can be destroyed later.
        assertTrue(cell(photos, 0).performClick());
        org.robolectric.android.controller.ActivityController<PicturePreviewActivity> screen =
                org.robolectric.Robolectric.buildActivity(PicturePreviewActivity.class, next(found)).setup();
        PicturePreviewActivity preview = screen.get();

        UltraViewPager pager = find(preview.getWindow().getDecorView(), UltraViewPager.class, null);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Idling the looper after the page change makes the second fragment the one visible to the
        // user.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PicturePreviewFragment page = shownPage(preview);
        assertEquals(second, page.getArguments().getString("url"));
        assertTrue(page.getView().findViewById(R.id.ivDownload).performClick());
        waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picture is saved in the app's image directory under its uploaded name, and exactly
        // one media store row refers to it.
        java.io.File saved = new java.io.File(ImageFileUtils.getImageDir(), "garden2.jpg");
        assertTrue(saved.length() > 0);
        assertEquals(1, inGallery("garden2.jpg"));

        // a download still running when a tap on the picture closes the screen is saved all the same
        pager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page = shownPage(preview);
        assertTrue(page.getView().findViewById(R.id.ivDownload).performClick());
        assertTrue(page.getView().findViewById(R.id.imgPicture).performClick());
        // The screen is destroyed while the first picture's download may still run, and the file
        // must still reach the gallery.
        screen.pause().stop().destroy();
        waitFor(() -> inGallery("garden1.jpg") == 1);
    }

    private static PicturePreviewFragment shownPage(PicturePreviewActivity preview) {
        PicturePreviewFragment page = null;
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            // The shown page is the fragment whose user-visible hint is set. The last such
            // fragment is taken, or null if there is none.
            if (f instanceof PicturePreviewFragment && f.getUserVisibleHint()) {
                page = (PicturePreviewFragment) f;
            }
        }
        return page;
    }

    private static int inGallery(String name) {
        // Counts the media store image rows whose display name equals the given name.
        try (android.database.Cursor c = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_display_name = ?", new String[]{name}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void photoGridsTakeTheColumnCountSetLater() {
        PhotoGridView photos = new PhotoGridView(app());
        UploadGridView upload = new UploadGridView(app());
        // setRow is called after construction, and each grid's layout manager must take that span
        // count.
        photos.setRow(4);
        upload.setRow(2);
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) photos.getLayoutManager()).getSpanCount());
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) upload.getLayoutManager()).getSpanCount());
    }
}
