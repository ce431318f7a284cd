/*
 * Tests the homework list and the publish form against the shared test server. The list shows one
 * outer row per date, each with a nested list of homework cards. Helpers read the outer adapter's
 * data, find a date's row, and scroll to lay out a given card. Tests that add records to the
 * server data do so under its lock and remove them in finally blocks, so the seeded data stays the
 * same for other tests. The publish test walks the form's checks in the order the tick reports
 * them: class, subject and content. It then adds photos, whose uploads keep the tick disabled
 * until every answer returns.
 */
package com.syraren.mcy.teacher.module.work.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Work;
import com.syraren.mcy.teacher.business.model.WorkDates;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.server.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkListActivityTest extends AppTest {

    /** The list as the home grid's homework entry opens it, once loaded. */
    private static WorkListActivity openList() {
        // Logs in first; the wait then makes sure the first load has filled at least one date row.
        login();
        WorkListActivity list = start(WorkListActivity.class);
        waitFor(() -> rows(list).size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<WorkDates> rows(WorkListActivity list) {
        // Unchecked cast: the outer adapter is a BaseQuickAdapter whose data holds one WorkDates
        // per date.
        return ((BaseQuickAdapter<WorkDates, ?>) outer(list).getAdapter()).getData();
    }

    private static RecyclerView outer(WorkListActivity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /**
     * Linear search by the date string, which the tests build with LocalDate.toString; returns -1
     * when the date has no row, which the delete test uses to see a date disappear.
     */
    private static int dateRow(WorkListActivity list, String date) {
        for (int i = 0; i < rows(list).size(); i++) {
            if (date.equals(rows(list).get(i).getDate())) {
                return i;
            }
        }
        return -1;
    }

    /** The laid-out card of one homework: its date row's nested list, at the given position. */
    private static View card(WorkListActivity list, int dateRow, int position) {
        // Scrolling and then idling the main looper makes RecyclerView bind the row; without the
        // idle, findViewHolderForAdapterPosition can return null.
        outer(list).scrollToPosition(dateRow);
        shadowOf(Looper.getMainLooper()).idle();
        View row = outer(list).findViewHolderForAdapterPosition(dateRow).itemView;
        // Checks that the bound row shows the expected date before its nested list is used.
        assertEquals(rows(list).get(dateRow).getDate(), ((TextView) row.findViewById(R.id.tvWorkMaxDate)).getText().toString());
        RecyclerView works = row.findViewById(R.id.workRecyclerView);
        // The nested list must also have laid out that position, or the null holder throws.
        return works.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title bar's right text (0) or right icon (1). */
    private static View titleRight(com.syraren.mcy.teacher.module.common.base.BaseTitleActivity screen, int index) {
        // The title bar's right group is child 2.
        return ((ViewGroup) screen.titleBar.getChildAt(2)).getChildAt(index);
    }

    /**
     * Reads the private classList field by reflection and turns any reflection failure into an
     * AssertionError; the field stays null until the classes have loaded.
     */
    private static Object classList(ReleaseWorkActivity release) {
        try {
            java.lang.reflect.Field field = ReleaseWorkActivity.class.getDeclaredField("classList");
            field.setAccessible(true);
            return field.get(release);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void publishForTwoClassesWithSubjectTextAndPhotos() throws Exception {
        WorkListActivity list = openList();
        assertTrue(titleRight(list, 0).performClick());
        Intent intent = next(list);
        assertEquals(ReleaseWorkActivity.class.getName(), intent.getComponent().getClassName());
        ReleaseWorkActivity release = start(ReleaseWorkActivity.class, intent);
        // Subjects and classes load asynchronously; ticking before both arrive could meet
        // different checks.
        waitFor(() -> release.subjectRsp != null && classList(release) != null);
        View tick = titleRight(release, 1);

        // No class is chosen yet, so the class check answers first.
        tick.performClick();
        assertEquals("班级不能为空哦!", ShadowToast.getTextOfLatestToast());
        click(release, R.id.rlClass);
        Intent choose = next(release);
        ChooseClassActivity chooser = start(ChooseClassActivity.class, choose);
        for (int i = 0; i < 2; i++) {
            // Checks the first two classes; performClick returning true shows each checkbox has a
            // listener.
            assertTrue(chooser.rvClass.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cbClass).performClick());
        }
        titleRight(chooser, 0).performClick();
        assertTrue(chooser.isFinishing());
        // Delivered with result code 2; the form shows the chosen names joined in list order.
        shadowOf(release).receiveResult(choose, 2, shadowOf(chooser).getResultIntent());
        assertEquals("大一班、中二班", release.tvClassName.getText().toString());
        // choosing again and backing out keeps the classes
        click(release, R.id.rlClass);
        // A cancelled result with null data must leave the classes alone; the next tick moving on
        // to the subject check proves it.
        shadowOf(release).receiveResult(next(release), Activity.RESULT_CANCELED, null);

        tick.performClick();
        assertEquals("科目不能为空哦!", ShadowToast.getTextOfLatestToast());
        click(release, R.id.rlSubject);
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        // find returns the first NumberPicker in the dialog; value 1 selects its second entry.
        NumberPicker wheel = find(pickerRoot, NumberPicker.class, null);
        wheel.setValue(1);
        // The confirm button is found by its text.
        find(pickerRoot, TextView.class, "确定").performClick();
        assertEquals("数学", release.tvSubject.getText().toString());

        tick.performClick();
        assertEquals("作业内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        type(release, R.id.etWorkContent, "回家数一数家里有几扇窗户");

        // two photos from the album (SelectPhotoActivity type "2"), each uploaded on its return
        ArrayList<LocalPhoto> picked = new ArrayList<>();
        picked.add(photoFile(1));
        picked.add(photoFile(2));
        // Position 0 of the picture grid is the add cell; its popup's album button starts
        // SelectPhotoActivity.
        release.gvPicture.findViewHolderForAdapterPosition(0).itemView.performClick();
        release.photoPopup.getContentView().findViewById(R.id.btnPhoto).performClick();
        Intent album = next(release);
        assertEquals(SelectPhotoActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("2", album.getStringExtra("type"));
        shadowOf(release).receiveResult(album, 0, new Intent().putExtra("photos", picked));
        // the answers come one by one: while a photo is still uploading, the tick stays off
        List<LocalPhoto> uploading = release.gvPicture.getPhotoList();
        // Runs one main looper task at a time, with a ten-second limit, until the first photo's
        // path turns into an http address, so the state between the two upload answers can be
        // seen.
        long end = System.currentTimeMillis() + 10000;
        while (uploading.stream().noneMatch(p -> p.getOriginalPath().startsWith("http"))) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // At that moment the tick must be enabled exactly when every photo is already uploaded, so
        // a second upload still pending keeps it disabled.
        assertEquals(uploading.stream().allMatch(p -> p.getOriginalPath().startsWith("http")), tick.isEnabled());
        waitFor(() -> release.gvPicture.getPhotoList().stream().allMatch(p -> p.getOriginalPath().startsWith("http")));

        tick.performClick();
        waitFor(release::isFinishing);
        // The success toast is read only after the form has finished.
        assertEquals("作业发布成功", ShadowToast.getTextOfLatestToast());

        // the list heard the publish and reloaded: today's date on top, one card per class, with the photos
        String today = LocalDate.now().toString();
        // Two matching cards on today's row prove that one record was created for each chosen
        // class.
        waitFor(() -> dateRow(list, today) == 0 && rows(list).get(0).getHomeWorkList().stream()
                .filter(w -> "回家数一数家里有几扇窗户".equals(w.getContent())).count() == 2);
        List<String> classes = new ArrayList<>();
        for (Work work : rows(list).get(0).getHomeWorkList()) {
            if ("回家数一数家里有几扇窗户".equals(work.getContent())) {
                classes.add(work.getClassName());
                assertEquals("数学", work.getSubjectName());
                assertEquals(2, work.getPicList().size());
                // Uploaded pictures are served under the /files/ path of AppConfig.baseUrl.
                assertTrue(work.getPicList().get(0).getBigPic().startsWith(AppConfig.baseUrl + "/files/"));
            }
        }
        assertTrue(classes.contains("大一班") && classes.contains("中二班"));
        RecyclerView photos = card(list, 0, 0).findViewById(R.id.gvPhoto);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadGivesTheTickBack() throws Exception {
        login();
        ReleaseWorkActivity release = start(ReleaseWorkActivity.class);
        AppConfig.baseUrl = "http://127.0.0.1:1"; // the upload fails on the network
        ArrayList<LocalPhoto> picked = new ArrayList<>();
        picked.add(photoFile(1));
        release.gvPicture.findViewHolderForAdapterPosition(0).itemView.performClick();
        release.photoPopup.getContentView().findViewById(R.id.btnPhoto).performClick();
        shadowOf(release).receiveResult(next(release), 0, new Intent().putExtra("photos", picked));
        View tick = titleRight(release, 1);
        // The tick turns off as soon as the photo is added, before the failed answer arrives.
        assertFalse(tick.isEnabled());
        waitFor(() -> "网络异常，请稍候再试!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed answer must turn the tick back on.
        assertTrue(tick.isEnabled());
    }

    @Test
    public void theSubjectRowWaitsForTheSubjects() {
        login();
        // While this thread holds the data lock, no answer that needs the data can complete, so
        // the subjects are still missing when the row is clicked and no picker dialog may appear.
        synchronized (server.data()) { // the server answers nothing meanwhile
            ReleaseWorkActivity release = start(ReleaseWorkActivity.class);
            click(release, R.id.rlSubject);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void keepsTheCameraShotWhenTheFormWasRecreatedMeanwhile() throws Exception {
        // Set up, together with the permissions, before the form starts, so the camera button
        // leads straight to a camera intent.
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        ActivityController<ReleaseWorkActivity> controller = Robolectric.buildActivity(ReleaseWorkActivity.class).setup();
        controller.get().gvPicture.findViewHolderForAdapterPosition(0).itemView.performClick();
        controller.get().photoPopup.getContentView().findViewById(R.id.btnPictures).performClick();
        Intent camera = next(controller.get());
        // The shot is taken before the recreate, so the new form instance must still know where
        // the camera wrote it.
        takePicture(camera);
        // the system recreates the form while the camera is in front
        ReleaseWorkActivity release = controller.recreate().get();
        // RESULT_OK with null data: the photo must come from what the form kept across the
        // recreate, not from the result intent.
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, release.gvPicture.getPhotoList().size());
        // Drives the activity to destroyed so the controller's instance does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void listByDateAndDeleteOwnAfterConfirming() {
        // a colleague's homework of yesterday, with two photos, in a class the teacher also has
        JSONObject other = JSON.parseObject("{\"homeWorkId\":\"w91\",\"classId\":\"c2\",\"className\":\"中二班\",\"subjectId\":\"sub1\","
                + "\"subjectName\":\"语言\",\"content\":\"读一本绘本\",\"userId\":\"t2\",\"userName\":\"赵老师\",\"time\":\""
                + LocalDate.now().minusDays(1) + " 09:00:00\",\"picList\":[{\"bigPic\":\"" + AppConfig.baseUrl + "/files/a.jpg\",\"minPic\":\"" + AppConfig.baseUrl + "/files/a.jpg\"},"
                + "{\"bigPic\":\"" + AppConfig.baseUrl + "/files/b.jpg\"}]}");
        // The colleague's record is added under the data lock, and own keeps the seeded record w1
        // so the finally block can put it back after the delete.
        Data data = server.data();
        JSONObject own;
        synchronized (data) {
            data.list("works").add(other);
            own = data.find("works", "homeWorkId", "w1");
        }
        try {
            WorkListActivity list = openList();
            int yesterday = dateRow(list, LocalDate.now().minusDays(1).toString());
            int older = dateRow(list, LocalDate.now().minusDays(2).toString());
            // Date rows are newest first, so yesterday's row must come before the row for two days
            // ago.
            assertTrue(yesterday >= 0 && older > yesterday);

            View colleague = card(list, yesterday, 0);
            assertEquals("读一本绘本", ((TextView) colleague.findViewById(R.id.tvWorkContent)).getText().toString());
            assertEquals(2, ((RecyclerView) colleague.findViewById(R.id.gvPhoto)).getAdapter().getItemCount());
            // A colleague's card offers no delete button.
            assertEquals(View.GONE, colleague.findViewById(R.id.tvDeletes).getVisibility());

            View ownCard = card(list, older, 0);
            assertEquals("和爸爸妈妈一起画一幅秋天的画", ((TextView) ownCard.findViewById(R.id.tvWorkContent)).getText().toString());
            View delete = ownCard.findViewById(R.id.tvDeletes);
            assertEquals(View.VISIBLE, delete.getVisibility());
            delete.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确定删除这条作业吗?", ((TextView) dialog.findViewById(R.id.tvDeduct)).getText().toString());
            dialog.findViewById(R.id.btnDetermine).performClick();
            // After the delete reloads the list, the row for two days ago must disappear, since
            // its only card was the deleted one.
            waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                    && dateRow(list, LocalDate.now().minusDays(2).toString()) < 0);
            synchronized (data) {
                assertNull(data.find("works", "homeWorkId", "w1"));
            }
        } finally {
            synchronized (data) {
                data.list("works").remove(other);
                // Re-adds the record only if the delete removed it, so a failure before the delete
                // leaves no duplicate.
                if (!data.list("works").contains(own)) {
                    data.list("works").add(own);
                }
            }
        }
    }

    @Test
    public void aPageHoldsTwentyDates() {
        // two homeworks on each of 28 older days: a page is 20 dates, not 20 records
        Data data = server.data();
        List<JSONObject> added = new ArrayList<>();
        // Days 3 to 30 give 28 dates with two records each, 56 in all, timed at 10:00 and 11:00.
        for (int day = 3; day <= 30; day++) {
            for (int n = 0; n < 2; n++) {
                added.add(JSON.parseObject("{\"homeWorkId\":\"w9" + day + n + "\",\"classId\":\"c1\",\"className\":\"大一班\","
                        + "\"subjectName\":\"数学\",\"content\":\"练习\",\"userId\":\"t1\",\"userName\":\"李老师\",\"time\":\""
                        + LocalDate.now().minusDays(day) + " 1" + n + ":00:00\",\"picList\":[]}"));
            }
        }
        synchronized (data) {
            data.list("works").addAll(added);
        }
        try {
            WorkListActivity list = openList();
            // The seeded dates plus these exceed 20, yet the first page stops at 20 date rows, and
            // its 20th row still holds both records of its day.
            assertEquals(20, rows(list).size());
            assertEquals(2, rows(list).get(19).getHomeWorkList().size());
            // Scrolling to the last row must load the next page, until the oldest added date, 30
            // days ago, is the last row.
            outer(list).scrollToPosition(outer(list).getAdapter().getItemCount() - 1);
            String oldest = LocalDate.now().minusDays(30).toString();
            waitFor(() -> oldest.equals(rows(list).get(rows(list).size() - 1).getDate()));
        } finally {
            synchronized (data) {
                // Removes exactly the records added above, even when an assertion failed.
                data.list("works").removeAll(added);
            }
        }
    }
}
