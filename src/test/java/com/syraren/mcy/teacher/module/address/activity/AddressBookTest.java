/*
 * Tests the address book screens against the server's data, starting every test logged in. list()
 * measures and lays out a RecyclerView at 480 by 4000, so every row is laid out and row() can pick
 * a child by adapter position. settle() waits until OkHttp has no call running and then idles the
 * main looper, so handled answers are visible. parent() reads server records directly, and tests
 * also write into them to set up or undo state. That state outlives a test, so tests that change
 * invite flags reset them.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ParentInfo;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.module.message.activity.SendLeavewordActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressBookTest extends AppTest {

    /**
     * Runs before every test, since AppTest starts each test logged out.
     */
    @Before
    public void logIn() {
        login();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // The 4000-pixel height is tall enough that every row here is laid out at once, and no row
        // is scrolled off.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    private static List<?> items(Activity activity, int id) {
        return ((BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData();
    }

    /** Taps a view of the row at the position. */
    private static View row(Activity activity, int listId, int position, int viewId) {
        // Child index equals adapter position only because the list is laid out from the top and
        // never scrolled.
        return list(activity, listId).getChildAt(position).findViewById(viewId);
    }

    /** Waits until no request is under way and its answer has been handled. */
    private static void settle() {
        // A count of zero can come before the answer's callback runs on the main thread; the
        // following idle runs that callback.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rowNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Object o : items(activity, R.id.recyclerView)) {
            names.add(((Patricarch) o).getName() + "/" + ((Patricarch) o).getParentName());
        }
        return names;
    }

    private static JSONObject parent(String id) {
        // Returns the server's own record; values put into it change what the server answers.
        return server.data().get("parents", "id", id);
    }

    @Test
    public void addressBookSearchAndStudentDetailsWithParents() {
        AddressActivity book = start(AddressActivity.class);
        // The first class shown holds three rows.
        waitFor(() -> rowNames(book).size() == 3);
        assertEquals("大一班", ((TextView) withText(book.titleBar, "大一班")).getText().toString());

        type(book, R.id.searchEt, "小红");
        click(book, R.id.searchIconImg);
        // The search narrows the list to one matching student.
        waitFor(() -> rowNames(book).size() == 1);
        assertEquals("[张小红/张伟]", rowNames(book).toString());

        type(book, R.id.searchEt, "小明");
        click(book, R.id.searchIconImg);
        waitFor(() -> rowNames(book).size() == 2);
        // Opens the first of the two matching rows; the detail intent is then taken with next().
        assertTrue(row(book, R.id.recyclerView, 0, R.id.rlItem).performClick());
        StudentDetailInfoActivity detail = start(StudentDetailInfoActivity.class, next(book));
        waitFor(() -> items(detail, R.id.studentRV).size() == 2);
        assertEquals("王小明", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("大一班", ((TextView) detail.findViewById(R.id.tvClassName)).getText().toString());
        ParentInfo father = (ParentInfo) items(detail, R.id.studentRV).get(0);
        // The first parent row is already activated; the second is not.
        assertTrue(father.isActivated());

        assertTrue(row(detail, R.id.studentRV, 0, R.id.llSendMsg).performClick());
        Intent message = next(detail);
        assertEquals(SendLeavewordActivity.class.getName(), message.getComponent().getClassName());

        // Granted so the phone button starts the ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(row(detail, R.id.studentRV, 0, R.id.llPhone).performClick());
        Intent call = next(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getData().toString());

        assertTrue(row(detail, R.id.studentRV, 0, R.id.tvSetIcon).performClick());
        Intent setting = next(detail);
        assertEquals(InfoSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("p1", setting.getStringExtra("parentId"));

        // the mother has not activated: her button invites her
        TextView invite = (TextView) row(detail, R.id.studentRV, 1, R.id.tvSetIcon);
        assertEquals("发送邀请", invite.getText().toString());
        assertTrue(invite.performClick());
        // Waits for the server to record the invite, then settle() so the row is redrawn from the
        // answer before its label is read.
        waitFor(() -> parent("p2").getBooleanValue("invited"));
        settle();
        assertEquals("已邀请", ((TextView) row(detail, R.id.studentRV, 1, R.id.tvSetIcon)).getText().toString());
    }

    @Test
    public void inviteOneThenAllInactiveParents() {
        // from the address book: pick 中二班 in the title, then "未激活"
        AddressActivity book = start(AddressActivity.class);
        waitFor(() -> rowNames(book).size() == 3);
        assertTrue(withText(book.titleBar, "大一班").performClick());
        // The title tap opens a picker dialog; its window holds the wheel.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = find(picker, WheelView.class, null);
        wheel.setSelectedIndex(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf("中二班"));
        // The confirm button is reached by position: the first child of the content view, its
        // first child, then that group's third child.
        ViewGroup top = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(top.getChildAt(2).performClick());
        waitFor(() -> rowNames(book).toString().contains("刘小军"));
        assertTrue(withText(book.titleBar, "未激活").performClick());
        Intent intent = next(book);
        assertEquals("c2", intent.getStringExtra("classId"));
        InactiveActivity inactive = start(InactiveActivity.class, intent);
        waitFor(() -> items(inactive, R.id.recyclerView).size() == 2);
        // Both parents start uninvited; later tests reset them after inviting.
        assertFalse(parent("p5").getBooleanValue("invited") || parent("p6").getBooleanValue("invited"));

        assertTrue(row(inactive, R.id.recyclerView, 0, R.id.tvSendInvitation).performClick());
        waitFor(() -> ((TextView) row(inactive, R.id.recyclerView, 0, R.id.tvSendInvitation)).getText().toString().equals("已邀请"));
        String first = ((Patricarch) items(inactive, R.id.recyclerView).get(0)).getParentId();
        String second = ((Patricarch) items(inactive, R.id.recyclerView).get(1)).getParentId();
        assertTrue(parent(first).getBooleanValue("invited"));
        // Inviting one row must not invite the other.
        assertFalse(parent(second).getBooleanValue("invited"));

        assertTrue(withText(inactive.titleBar, "邀请全部").performClick());
        waitFor(() -> parent(second).getBooleanValue("invited"));
        settle();
        assertEquals("已邀请", ((TextView) row(inactive, R.id.recyclerView, 1, R.id.tvSendInvitation)).getText().toString());
        assertTrue(withText(inactive.titleBar, "邀请全部").performClick());
        // With every parent already invited, invite-all only shows a toast.
        assertEquals("已全部邀请完", ShadowToast.getTextOfLatestToast());

        // back in the book: each invitation sends only the tapped row's student
        assertTrue(row(book, R.id.recyclerView, rowNames(book).indexOf("刘小军/刘强"), R.id.tvSendInvitation).performClick());
        settle();
        // An old timestamp is written into p6's record; if it is still there after the next tap,
        // that tap did not rewrite p6's invitation time.
        parent("p6").put("invitedAt", "2000-01-01 08:00:00");
        assertTrue(row(book, R.id.recyclerView, rowNames(book).indexOf("陈小雨/陈刚"), R.id.tvSendInvitation).performClick());
        settle();
        assertEquals("2000-01-01 08:00:00", parent("p6").getString("invitedAt"));
    }

    /**
     * Undoes the invites so this test and the ones after it start with both class c2 parents
     * uninvited.
     */
    private static void uninviteClassTwo() {
        parent("p5").put("invited", false);
        parent("p6").put("invited", false);
    }

    @Test
    public void aRowTappedBeforeInviteAllAnswersLeavesEveryInvitedRowMarked() {
        // Resets before the test as well, since earlier tests may have invited both parents.
        uninviteClassTwo();
        try {
            InactiveActivity inactive = start(InactiveActivity.class, new Intent().putExtra("classId", "c2"));
            waitFor(() -> items(inactive, R.id.recyclerView).size() == 2);
            // Invite-all is tapped and then a row is tapped right after it, before any answer has
            // been handled.
            assertTrue(withText(inactive.titleBar, "邀请全部").performClick());
            assertTrue(row(inactive, R.id.recyclerView, 0, R.id.tvSendInvitation).performClick());
            settle();
            // The second row must show as invited even though the single-row answer may arrive
            // after the invite-all answer.
            assertEquals("已邀请", ((TextView) row(inactive, R.id.recyclerView, 1, R.id.tvSendInvitation)).getText().toString());
        } finally {
            // Runs in finally so a failed assertion still leaves the server state reset.
            uninviteClassTwo();
        }
    }

    @Test
    public void titleTapsBeforeAnyAnswerDoNothing() {
        // Port 1 refuses connections, so no request ever gets an answer; AppTest restores baseUrl
        // for the next test.
        AppConfig.baseUrl = "http://127.0.0.1:1"; // no server answers
        AddressActivity book = start(AddressActivity.class);
        // The listener is called directly because the title shows no class name until data
        // arrives.
        book.titleBar.onCenterClickListener.onCenterClick();
        assertTrue(withText(book.titleBar, "未激活").performClick());
        InactiveActivity inactive = start(InactiveActivity.class, next(book));
        assertTrue(withText(inactive.titleBar, "邀请全部").performClick());
        // The test passes as long as these taps with no data loaded throw nothing.
        settle();
    }

    @Test
    public void parentPrivacyIsSavedAndShownAgain() {
        // Opened directly with a student id, without going through the book.
        StudentDetailInfoActivity detail = start(StudentDetailInfoActivity.class, new Intent().putExtra("studentId", "s3"));
        waitFor(() -> !items(detail, R.id.studentRV).isEmpty());
        assertTrue(row(detail, R.id.studentRV, 0, R.id.tvSetIcon).performClick());
        Intent intent = next(detail);
        assertEquals("p4", intent.getStringExtra("parentId"));
        InfoSettingActivity setting = start(InfoSettingActivity.class, intent);
        // Lets the loaded settings reach the switches before they are toggled.
        settle();
        click(setting, R.id.switch1);
        waitFor(() -> parent("p4").getBooleanValue("hideReply"));
        click(setting, R.id.switch2);
        waitFor(() -> parent("p4").getBooleanValue("hideSms"));
        click(setting, R.id.switch1);
        waitFor(() -> !parent("p4").getBooleanValue("hideReply"));

        // A new screen from the same intent must read the saved settings back from the server.
        InfoSettingActivity again = start(InfoSettingActivity.class, intent);
        waitFor(() -> ((android.widget.CompoundButton) again.findViewById(R.id.switch2)).isChecked());
        assertFalse(((android.widget.CompoundButton) again.findViewById(R.id.switch1)).isChecked());
    }
}
