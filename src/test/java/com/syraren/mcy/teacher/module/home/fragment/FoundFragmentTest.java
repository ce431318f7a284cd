/*
 * Drives the home screen (FoundActivity) against the shared test server from AppTest: each test
 * logs in, opens the screen, waits for its loads and checks grid clicks, badge counts, the notice
 * ticker, the latest-message list and the daily sign-in cards. Tests that change server records do
 * so while holding the Data instance's monitor, and they restore those records in finally blocks
 * because later tests read the same data. Delayed behaviour such as ticker paging, the
 * popup-to-dialog delay and card flips is released by idling the main looper with later, not by
 * real waiting.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.address.activity.AddressActivity;
import com.syraren.mcy.teacher.module.check.activity.MorningCheckActivity;
import com.syraren.mcy.teacher.module.home.activity.AllLeaveActivity;
import com.syraren.mcy.teacher.module.home.activity.CampusNoticeActivity;
import com.syraren.mcy.teacher.module.home.activity.CampusRecipeActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.home.activity.MedicationApplyActivity;
import com.syraren.mcy.teacher.module.home.widget.HomeOptionView;
import com.syraren.mcy.teacher.module.message.activity.ClassMsgListActivity;
import com.syraren.mcy.teacher.module.work.activity.WorkListActivity;
import com.syraren.server.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoundFragmentTest extends AppTest {

    /**
     * Logs in before starting, so the activity is created with a session; the activity comes from
     * start.
     */
    private FoundActivity openHome() {
        return start(FoundActivity.class, login());
    }

    /**
     * Runs the main-looper tasks that fall due within the next millis milliseconds; for example,
     * later(3000) releases a post scheduled 3 s ahead and nothing scheduled later than that.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        FoundActivity found = openHome();
        HomeOptionView grid = found.findViewById(R.id.homeOptionView);
        // The grid fills asynchronously, so clicking waits until all eight entries exist; the loop
        // below indexes children 0 to 7.
        waitFor(() -> grid.getChildCount() == 8);
        // The order must match the grid's child order, because entry i is expected to launch
        // screens.get(i).
        List<Class<?>> screens = Arrays.asList(CampusNoticeActivity.class, CampusRecipeActivity.class, AllLeaveActivity.class,
                MedicationApplyActivity.class, MorningCheckActivity.class, AddressActivity.class, ClassMsgListActivity.class,
                WorkListActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            assertTrue(grid.getChildAt(i).performClick());
            // The intent is read right after each click, so each assertion checks the intent that
            // click produced.
            assertEquals(screens.get(i).getName(), next(found).getComponent().getClassName());
        }
    }

    @Test
    public void gridDotsAreAskedAgainWhenTheHomeTabComesBack() {
        // A controller is used instead of start so the test can drive pause, resume and destroy
        // itself.
        ActivityController<FoundActivity> home = Robolectric.buildActivity(FoundActivity.class, login()).setup();
        HomeOptionView grid = home.get().findViewById(R.id.homeOptionView);
        waitFor(() -> grid.getChildCount() == 8);
        // Child 2 is the leave entry, the one that opens AllLeaveActivity in the test above; a
        // hidden dot counts as 0.
        TextView shown = grid.getChildAt(2).findViewById(R.id.tvIconDot);
        int before = shown.getVisibility() == View.VISIBLE ? Integer.parseInt(shown.getText().toString()) : 0;
        // a new leave waits for review while the teacher is on another screen
        JSONObject leave = ((JSONObject) server.data().find("leaves", "leaveId", "l1").clone()).fluentPut("leaveId", "l9").fluentPut("leFlag", "0");
        // The clone of record l1 gets a new id, l9, and leFlag "0", so it adds one leave next to
        // the existing ones.
        synchronized (server.data()) {
            server.data().list("leaves").add(leave);
        }
        try {
            // Leaving and returning to the screen must rebind the dot; for example, a count of 2
            // before must now read "3" and be visible.
            home.pause().resume();
            // the grid is bound anew: the leave entry's dot is looked up again
            waitFor(() -> {
                TextView leaveDot = grid.getChildAt(2).findViewById(R.id.tvIconDot);
                return String.valueOf(before + 1).contentEquals(leaveDot.getText()) && leaveDot.getVisibility() == View.VISIBLE;
            });
        } finally {
            // Removes the added leave even when the wait fails, and the controller is destroyed so
            // the activity does not outlive the test.
            synchronized (server.data()) {
                server.data().list("leaves").remove(leave);
            }
            home.pause().stop().destroy();
        }
    }

    @Test
    public void todayNoticesScrollAndOpenThatNotice() {
        Data data = server.data();
        JSONObject first = notice("n91", "今日通知一");
        JSONObject second = notice("n92", "今日通知二");
        // only these two are today's (other tests publish notices too)
        List<Object> saved = new ArrayList<>(data.list("notices"));
        // The original notices are copied first so the finally block can put them back unchanged.
        synchronized (data) {
            data.list("notices").clear();
            data.list("notices").addAll(Arrays.asList(first, second));
        }
        try {
            FoundActivity found = openHome();
            ViewPager ticker = found.findViewById(R.id.vpNotice);
            // An adapter count of 2 shows the ticker holds exactly the two notices put in.
            waitFor(() -> ticker.getAdapter().getCount() == 2);
            int shown = ticker.getCurrentItem();
            later(3000);
            // After 3000 ms the ticker has moved one page and wraps at the end: shown 0 gives 1,
            // and shown 1 gives 0.
            assertEquals((shown + 1) % 2, ticker.getCurrentItem());

            TextView page = null;
            // Pages are matched by text, not position, because the pager's children need not
            // follow adapter order; if no page carries the second title, page stays null and the
            // click below throws.
            for (int i = 0; i < ticker.getChildCount(); i++) {
                if ("今日通知二".contentEquals(((TextView) ticker.getChildAt(i)).getText())) {
                    page = (TextView) ticker.getChildAt(i);
                }
            }
            assertTrue(page.performClick());
            Intent intent = next(found);
            // The click carries the notice's sncSno; the same intent then opens the notice list,
            // which must show just that notice.
            assertEquals("n92", intent.getStringExtra("sncSno"));
            CampusNoticeActivity list = start(CampusNoticeActivity.class, intent);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // the one row of that notice (not the empty view shown before the answer)
            waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tvNoticeTitle) != null);
            assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tvNoticeTitle)).getText().toString().contains("今日通知二"));
        } finally {
            synchronized (data) {
                data.list("notices").clear();
                data.list("notices").addAll(saved);
            }
        }
    }

    /**
     * Builds a notice record whose keys keep insertion order; the description repeats the title,
     * the time is now so it counts as today's, and picList is empty.
     */
    private static JSONObject notice(String sno, String title) {
        JSONObject n = new JSONObject(true);
        n.put("sncSno", sno);
        n.put("sncTitle", title);
        n.put("sncDesc", title);
        n.put("sncbRoleTypeCode", "0");
        n.put("sncUpdateTime", Data.now());
        n.put("sncUserId", "t9");
        n.put("sncUserName", "园长");
        n.put("picList", new JSONArray());
        return n;
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for every row
    public void latestMessagesShowWhatTheServerHolds() {
        FoundActivity found = openHome();
        RecyclerView rows = found.findViewById(R.id.rvLatestMsg);
        // Each row is read as "type:content"; exactly three rows are expected, in order: a campus
        // notice, the newest parent message and today's recipe.
        waitFor(() -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvMsgType)).getText() + ":"
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tvContent)).getText());
        }
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).startsWith("校园通知:"));
        // The expected parent text is computed from the current server data, so it follows
        // whatever other tests leave in the messages list.
        assertEquals("家长留言:" + newestParentMessage(), shown.get(1));
        assertTrue(shown.get(2).startsWith("今日食谱:早餐: "));
    }

    /**
     * Scans t1's messages that are not from the teacher and keeps the content with the greatest
     * time string; string order matches time order only because all times share one fixed-width
     * format. Starting from "" lets the first message win, and null is returned when there is
     * none.
     */
    private static String newestParentMessage() {
        String newest = null;
        String time = "";
        synchronized (server.data()) {
            for (JSONObject m : server.data().where("messages", "teacherId", "t1")) {
                if (!m.getBooleanValue("fromTeacher") && m.getString("time").compareTo(time) > 0) {
                    newest = m.getString("content");
                    time = m.getString("time");
                }
            }
        }
        return newest;
    }

    @Test
    public void firstOpenOfTheDaySignsInAndAFlippedCardAddsItsBuds() {
        Data data = server.data();
        int before;
        synchronized (data) {
            // Removing today's sign-in makes the next open count as the first of the day; the
            // starting bud count is read under the same lock.
            notSignedInToday(data);
            before = data.get("teachers", "id", "t1").getIntValue("springBuds");
        }
        FoundActivity found = openHome();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows a sign count of 5, the same 5 that must be added to springBuds at the
        // end.
        assertEquals("5", ((TextView) popup.getContentView().findViewById(R.id.tvSignCount)).getText().toString());

        // 1500 ms later the card dialog has appeared.
        later(1500);
        Dialog cards = ShadowDialog.getLatestDialog();
        GridView grid = cards.findViewById(R.id.gvSign);
        // Three cards: the click on card 1 flips it, and the tap on card 2 right after must be
        // ignored.
        assertEquals(3, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(2), 2, 2); // one card a day: a second tap is not heard
        later(600);
        // 600 ms after the flip the card shows its reward, which is read back as buds.
        TextView reward = grid.getChildAt(1).findViewById(R.id.tvSignReward);
        int buds = Integer.parseInt(reward.getText().toString());
        later(1500);
        // Another 1500 ms brings a second dialog that names the reward.
        Dialog winning = ShadowDialog.getLatestDialog();
        assertNotSame(cards, winning);
        assertEquals("拾获 " + buds + " 春芽", ((TextView) winning.findViewById(R.id.tvWinningName)).getText().toString());
        // The server total must reach before + 5 for signing in + buds for the card; for example,
        // 10 before and a card of 3 give 18.
        waitFor(() -> {
            synchronized (data) {
                return data.get("teachers", "id", "t1").getIntValue("springBuds") == before + 5 + buds;
            }
        });
    }

    /**
     * Deletes t1's signin record dated Data.today(), so the next open counts as the first of the
     * day; callers hold the data lock.
     */
    private static void notSignedInToday(Data data) {
        data.list("signins").removeIf(s -> "t1".equals(((JSONObject) s).getString("teacherId"))
                && Data.today().equals(((JSONObject) s).getString("signinDate")));
    }

    @Test
    public void leavingBeforeTheCardsComeOpensNoDialog() {
        synchronized (server.data()) {
            notSignedInToday(server.data());
        }
        FoundActivity found = openHome();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Finishing after the popup but before the 1500 ms delay must cancel the card dialog, so
        // no dialog has been shown.
        found.finish();
        later(1500);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
