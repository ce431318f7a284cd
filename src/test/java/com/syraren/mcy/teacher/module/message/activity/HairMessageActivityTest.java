/*
 * Tests the mass-message picking flow: the title bar of ClassMsgListActivity leads to
 * HairMessageActivity, where parents are ticked per class, and from there to MassTextingActivity,
 * which stores one message per picked parent. The picks are kept in pick.selectedMembers, and the
 * tests check that they survive reloading a class, switching classes, select-all toggles and taps
 * on search. Messages a test sends are found by their content and removed in finally blocks.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HairMessageActivityTest extends AppTest {

    /**
     * Collects, under the data lock, every stored message whose content equals text; the result is
     * a separate list, so the finally block's removeAll does not iterate the live list.
     */
    private static List<JSONObject> stored(String text) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (server.data()) {
            for (JSONObject m : server.data().where("messages", "content", text)) {
                out.add(m);
            }
        }
        return out;
    }

    @Test
    public void pickedParentsOfAClassEachGetTheMassMessage() {
        login();
        ClassMsgListActivity overview = start(ClassMsgListActivity.class);
        // Taps the title bar's mass-message action, which must open the picking screen.
        assertTrue(withText(overview.titleBar, "群发消息").performClick());
        Intent picking = next(overview);
        assertEquals(HairMessageActivity.class.getName(), picking.getComponent().getClassName());
        HairMessageActivity pick = start(HairMessageActivity.class, picking);
        RecyclerView members = pick.findViewById(R.id.rvMemberItem);
        // 大一班's activated parents: 王大力 (王小明) and 张伟 (张小红)
        waitFor(() -> members.getChildCount() == 2);
        // Ticks both members of the first class.
        for (int i = 0; i < 2; i++) {
            assertTrue(members.getChildAt(i).findViewById(R.id.selectCB).performClick());
        }
        ((CommonTitleBar) pick.findViewById(R.id.commonTitleBar)).onHelpClickListener.onHelpClick();
        // The title bar's help action confirms the picks and must start MassTextingActivity with
        // them.
        Intent next = next(pick);
        assertEquals(MassTextingActivity.class.getName(), next.getComponent().getClassName());

        MassTextingActivity mass = start(MassTextingActivity.class, next);
        type(mass, R.id.etChat, "明天春游，请带好水壶。");
        click(mass, R.id.tvSend);
        try {
            // One stored record per picked parent: two, addressed p1/s1 and p3/s2, while the chat
            // list shows the text only once.
            waitFor(() -> stored("明天春游，请带好水壶。").size() == 2);
            List<String> to = new ArrayList<>();
            for (JSONObject m : stored("明天春游，请带好水壶。")) {
                to.add(m.getString("parentId") + "/" + m.getString("childId"));
            }
            assertTrue(to.contains("p1/s1"));
            assertTrue(to.contains("p3/s2"));
            MessageListView chat = mass.findViewById(R.id.rvChatItem);
            waitFor(() -> chat.getMessageList().size() == 1);
            assertEquals("明天春游，请带好水壶。", chat.getMessageList().get(0).getContent());
        } finally {
            synchronized (server.data()) {
                server.data().list("messages").removeAll(stored("明天春游，请带好水壶。"));
            }
        }
    }

    /**
     * Returns the checkbox of the row at position in members.
     */
    private static CheckBox tick(RecyclerView members, int position) {
        return row(members, position).findViewById(R.id.selectCB);
    }

    @Test
    public void picksStayAcrossReloadsAndATapOnTheSearchField() {
        login();
        HairMessageActivity pick = start(HairMessageActivity.class);
        RecyclerView members = pick.findViewById(R.id.rvMemberItem);
        // Waits on the adapter's item count rather than the child count, so rows need not be laid
        // out yet.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        assertTrue(tick(members, 0).performClick());
        // the whole class again through the search icon: the pick shows ticked, and one untick drops it
        RecyclerView.Adapter before = members.getAdapter();
        // The search icon reloads the class list; a new adapter instance shows the reload
        // happened.
        click(pick, R.id.imgSearchIcon);
        waitFor(() -> members.getAdapter() != before && members.getAdapter().getItemCount() == 2);
        // The reloaded row shows the earlier pick ticked, one untick leaves no picks, and ticking
        // again restores the pick for the steps below.
        assertTrue(tick(members, 0).isChecked());
        assertTrue(tick(members, 0).performClick());
        assertEquals(0, pick.selectedMembers.size());
        assertTrue(tick(members, 0).performClick());

        // 中二班: select-all ticked and unticked there leaves the pick of 大一班
        RecyclerView classes = pick.findViewById(R.id.rvClassListItem);
        RecyclerView.Adapter first = members.getAdapter();
        // Row 1 of the class list is the second class, which has a single member.
        assertTrue(row(classes, 1).performClick());
        waitFor(() -> members.getAdapter() != first && members.getAdapter().getItemCount() == 1);
        // Select-all and then unselect in the second class must leave the one pick from the first
        // class.
        click(pick, R.id.cbAll);
        click(pick, R.id.cbAll);
        assertEquals(1, pick.selectedMembers.size());
        // a pick there too, back to 大一班, and a tap on the search field to type: both picks stay
        assertTrue(tick(members, 0).performClick());
        // One pick in the second class, a switch back to the first class and a tap on the search
        // field must leave both picks: 2 in all.
        RecyclerView.Adapter second = members.getAdapter();
        assertTrue(row(classes, 0).performClick());
        waitFor(() -> members.getAdapter() != second && members.getAdapter().getItemCount() == 2);
        click(pick, R.id.Search);
        assertEquals(2, pick.selectedMembers.size());
    }

    @Test
    public void earlyTapsATeacherWithoutClassesAndAPortraitWithoutPictureOrSex() {
        JSONArray classes;
        // Emptying t1's classes under the lock gives a teacher with no classes; the original array
        // is kept for the finally block.
        synchronized (server.data()) {
            classes = server.data().get("teachers", "id", "t1").getJSONArray("classes");
            server.data().get("teachers", "id", "t1").put("classes", new JSONArray());
        }
        try {
            login();
            HairMessageActivity pick = start(HairMessageActivity.class);
            // taps before any member list has come
            assertTrue(pick.findViewById(R.id.cbAll).performClick());
            // Tapping search before any list has loaded must not fail either.
            assertTrue(pick.findViewById(R.id.Search).performClick());
            // The progress bar inside layout_content turning GONE marks the end of loading, after
            // which no picks exist.
            ProgressBar progress = find(pick.findViewById(R.id.layout_content), ProgressBar.class, null);
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(0, pick.selectedMembers.size());
        } finally {
            synchronized (server.data()) {
                server.data().get("teachers", "id", "t1").put("classes", classes);
            }
        }
        // a picked parent whose child has neither picture nor sex
        Patricarch plain = new Patricarch();
        // Only the parent and child ids are set, with no picture or sex, and the portrait row must
        // still be built.
        plain.setParentId("p1");
        plain.setChildId("s1");
        MassTextingActivity mass = start(MassTextingActivity.class, new Intent().putExtra("PatricarchList",
                new ArrayList<>(java.util.Collections.singletonList(plain))));
        assertTrue(row(mass.findViewById(R.id.rvPortrait), 0) != null);
    }
}
