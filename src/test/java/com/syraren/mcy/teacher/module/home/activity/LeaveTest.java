/*
 * Covers the leave screens: the class list with its daily counts and red dots, a class's three
 * tabs (pending, reviewed, statistics), leave details with calling the parent, deleting, adding a
 * leave through the student picker and date pickers, and the per-class statistics. Every test logs
 * in first; screens are then started by hand from the intents that earlier clicks fired, and the
 * outcome is checked both in the adapters' data and in the server's leaves list. The helpers find
 * rows by class name or leaveId instead of by fixed position, since other tests can add or move
 * leaves.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveReview;
import com.syraren.mcy.teacher.business.model.LeaveStatistical;
import com.syraren.mcy.teacher.business.model.rsp.ClassLeRecordRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.home.fragment.LeaveReviewFragment;
import com.syraren.mcy.teacher.module.home.fragment.LeaveStatisticalFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaveTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    /** The class's row in the class list (the home grid's leave entry), once loaded. */
    private static View classRow(AllLeaveActivity all, String className) {
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Waits for both seeded classes before reading rows; the loop below assumes the class is
        // among them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        int i = 0;
        while (!className.equals(((ClassLeRecordRsp.LeRecordViews) rows.get(i)).getClassName())) {
            i++;
        }
        return row(list, i);
    }

    /** The class list, then the chosen class's leave screen. */
    private LeaveActivity openClass(String className) {
        AllLeaveActivity all = start(AllLeaveActivity.class);
        assertTrue(classRow(all, className).performClick());
        LeaveActivity leave = start(LeaveActivity.class, next(all));
        // The title bar showing the class name confirms the right class was opened.
        assertNotNull(findShown(leave.titleBar, TextView.class, className));
        return leave;
    }

    private static <T extends Fragment> T tab(FragmentActivity activity, int index) {
        // Tabs are returned in the order the fragment manager holds them: 0 pending, 1 reviewed, 2
        // statistics, as the tests use them.
        return (T) activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** Position of the leave in a review tab's list, or -1. */
    private static int indexOf(BaseListFragment tab, String leaveId) {
        // Reads the adapter's data and not the bound rows, so rows off screen count too.
        List<?> data = tab.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (leaveId.equals(((LeaveReview) data.get(i)).getLeaveId())) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject leave(String leaveId) {
        synchronized (server.data()) {
            // Returns null once the leave is gone from the server, which the delete test relies
            // on.
            return server.data().find("leaves", "leaveId", leaveId);
        }
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** Confirms the open picker dialog with its "确定" button. */
    private static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(findShown(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick());
    }

    @Test
    public void reviewOneFromItsDetailsMovesItToReviewed() {
        LeaveActivity leave = openClass("大一班");
        LeaveReviewFragment pending = tab(leave, 0);
        LeaveReviewFragment reviewed = tab(leave, 1);
        waitFor(() -> indexOf(pending, "l1") >= 0);
        assertEquals(-1, indexOf(reviewed, "l1"));

        // The top part of the row opens the details; the delete icon in the same row is a
        // different target.
        row(list(pending), indexOf(pending, "l1")).findViewById(R.id.llTop).performClick();
        LeaveDetailsActivity details = start(LeaveDetailsActivity.class, next(leave));
        TextView name = details.findViewById(R.id.tvStudentName);
        waitFor(() -> "王小明".contentEquals(name.getText()));
        click(details, R.id.btnReview);

        // Reviewing from the details closes that screen; both lists must then refresh on their
        // own.
        waitFor(details::isFinishing);
        // leFlag "1" is what the server stores for a reviewed leave.
        assertEquals("1", leave("l1").getString("leFlag"));
        waitFor(() -> indexOf(pending, "l1") < 0 && indexOf(reviewed, "l1") >= 0);
    }

    @Test
    public void reviewAllOfAClass() {
        // the class list's red dot marks a class with leaves of today not reviewed yet
        assertEquals(View.VISIBLE, classRow(start(AllLeaveActivity.class), "中二班").findViewById(R.id.tvLeaveDot).getVisibility());
        LeaveActivity leave = openClass("中二班");
        LeaveReviewFragment pending = tab(leave, 0);
        LeaveReviewFragment reviewed = tab(leave, 1);
        waitFor(() -> indexOf(pending, "l3") >= 0);
        assertEquals(-1, indexOf(reviewed, "l3"));
        // The screen's review button reviews every pending leave of the class at once, leaving the
        // pending tab empty.
        click(leave, R.id.btnReview);
        waitFor(() -> pending.adapter.getData().isEmpty());
        assertEquals("1", leave("l3").getString("leFlag"));
        waitFor(() -> indexOf(reviewed, "l3") >= 0);
        // A fresh class list shows the dot as INVISIBLE once nothing of today is left to review.
        assertEquals(View.INVISIBLE, classRow(start(AllLeaveActivity.class), "中二班").findViewById(R.id.tvLeaveDot).getVisibility());
    }

    @Test
    public void detailsCallTheParent() {
        LeaveActivity leave = openClass("大一班");
        LeaveReviewFragment reviewed = tab(leave, 1);
        waitFor(() -> indexOf(reviewed, "l2") >= 0);
        row(list(reviewed), indexOf(reviewed, "l2")).findViewById(R.id.llTop).performClick();
        LeaveDetailsActivity details = start(LeaveDetailsActivity.class, next(leave));
        waitFor(() -> "回老家".contentEquals(((TextView) details.findViewById(R.id.tvLeaveWhy)).getText()));
        assertEquals("李老师", ((TextView) details.findViewById(R.id.tvReviewPeople)).getText().toString());

        // With the permission granted the click places the call straight away instead of asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.llContactParent);
        Intent call = next(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
    }

    @Test
    public void deleteALeaveTheTeacherEntered() {
        LeaveActivity leave = openClass("大一班");
        LeaveReviewFragment reviewed = tab(leave, 1);
        waitFor(() -> indexOf(reviewed, "l4") >= 0);
        // Only a leave the teacher entered has a delete icon; the row leaves the list and the
        // server row is removed.
        row(list(reviewed), indexOf(reviewed, "l4")).findViewById(R.id.tvLeaveDelete).performClick();
        waitFor(() -> indexOf(reviewed, "l4") < 0);
        assertNull(leave("l4"));
    }

    @Test
    public void addALeaveForAStudent() {
        LeaveActivity leave = openClass("大一班");
        LeaveReviewFragment reviewed = tab(leave, 1);
        click(leave, R.id.imgAddLeave);
        LeaveAddActivity add = start(LeaveAddActivity.class, next(leave));

        click(add, R.id.llLeaveStudent);
        // The student picker is started for a result, so its answer must be handed back by hand
        // with receiveResult below.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        LeaveStudentActivity students = start(LeaveStudentActivity.class, pick);
        RecyclerView list = students.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int i = 0;
        while (!"张小红".contentEquals(((TextView) row(list, i).findViewById(R.id.tvStudentsName)).getText())) {
            i++;
        }
        row(list, i).findViewById(R.id.cbLeave).performClick();
        // The first ImageView shown in the picker's title bar confirms the ticked student and
        // finishes the picker.
        findShown(students.titleBar, ImageView.class, null).performClick();
        assertTrue(students.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(students).getResultCode(), shadowOf(students).getResultIntent());
        assertEquals("张小红", ((TextView) add.findViewById(R.id.tvLeaveStudent)).getText().toString());

        click(add, R.id.llLeaveStart);
        // The pickers are confirmed with their default choice; the stored times show that start
        // defaults to morning and end to afternoon.
        confirmPicker();
        click(add, R.id.llLeaveEnd);
        confirmPicker();
        type(add, R.id.etLeaveReason, "家中有事");
        click(add, R.id.btnLeaveSubmit);
        waitFor(add::isFinishing);

        JSONObject stored;
        synchronized (server.data()) {
            stored = server.data().find("leaves", "leDesc", "家中有事");
        }
        // s2 is the seeded id of 张小红.
        assertEquals("s2", stored.getString("studentId"));
        assertTrue(stored.getString("leStartTime").endsWith(" 上午"));
        assertTrue(stored.getString("leEndTime").endsWith(" 下午"));
        waitFor(() -> indexOf(reviewed, stored.getString("leaveId")) >= 0);
    }

    @Test
    public void addWithoutAStudentIsRefused() {
        // The add screen is started directly with the class extras, skipping the class list, to
        // test only the missing-student check.
        Intent intent = new Intent().putExtra("CLAZZ_ID", "c1").putExtra("CLAZZ_NAME", "大一班");
        LeaveAddActivity add = start(LeaveAddActivity.class, intent);
        type(add, R.id.etLeaveReason, "家中有事");
        click(add, R.id.btnLeaveSubmit);
        assertEquals("请选择请假的学生!", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void statisticsPerClass() {
        // 刘小军 on leave twice today: one student, two leaves
        JSONObject second = (JSONObject) leave("l3").clone();
        synchronized (server.data()) {
            server.data().list("leaves").add(second.fluentPut("leaveId", "l3b"));
        }
        // The count is of students, not leaves: two leaves of one student give 1人.
        assertEquals("今日请假人数：1人", ((TextView) classRow(start(AllLeaveActivity.class), "中二班").findViewById(R.id.tvLeaveCount)).getText().toString());
        LeaveActivity leave = openClass("中二班");
        LeaveStatisticalFragment statistics = tab(leave, 2);
        RecyclerView list = list(statistics);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        LeaveStatistical school = (LeaveStatistical) rows.get(0);
        // Row 0 is the whole-school total, marked by an empty class id.
        assertEquals("", school.getClassId());
        assertEquals("全校", ((TextView) row(list, 0).findViewById(R.id.tvClazzName)).getText().toString());
        LeaveStatistical c2 = (LeaveStatistical) rows.get(2);
        assertEquals("中二班", c2.getClassName());
        // Two students in the class, one of them on leave, two leaves in all.
        assertEquals("2", c2.getStudentCnt());
        assertEquals("1", c2.getLeRecordCnt());
        assertEquals("2", c2.getLePersonTime());
        // The copy is removed to restore the seed; the attendance asserted next was already loaded
        // into c2, so the removal does not change it.
        synchronized (server.data()) {
            server.data().list("leaves").remove(second);
        }
        // One of two students on leave leaves one present: 1 / 2 = 50%.
        assertEquals("50%", c2.getAttendance());
    }
}
