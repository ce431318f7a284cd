/*
 * Tests the bud task screen against the test server's parents and messages lists. Before the
 * screen starts, every parent's invitedBy is cleared and parent p1 is marked as invited today by
 * another teacher, t2. The invite task for t1 must therefore read 0/1. The test then expects two
 * task groups, the teacher's bud total, reply progress computed from today's teacher messages, and
 * that accomplishing the reply task opens MessageActivity for class c1.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.message.activity.MessageActivity;
import com.syraren.server.Data;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BudTaskActivityTest extends AppTest {

    @Test
    public void tasksShowTheirStateAndAccomplishOpensTheTaskScreen() {
        login();
        Data data = server.data();
        // 邀请家长 counts this teacher's invitations of today: none, while another teacher's stands
        JSONObject invited = data.find("parents", "id", "p1");
        synchronized (data) {
            // Both edits are made while holding the Data object's lock, as the other tests do when
            // they change server lists.
            data.list("parents").forEach(p -> ((JSONObject) p).remove("invitedBy"));
            invited.fluentPut("invited", true).fluentPut("invitedBy", "t2").put("invitedAt", Data.now());
        }
        BudTaskActivity tasks = start(BudTaskActivity.class);
        RecyclerView groups = tasks.findViewById(R.id.rvBudTask);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        JSONObject teacher = data.find("teachers", "id", "t1");
        assertEquals(teacher.getString("springBuds"), ((TextView) tasks.findViewById(R.id.tvBudCount)).getText().toString());

        // the daily group's second task: replies to parents today (teacher messages of today)
        View daily = row(groups, 1);
        assertEquals("每日任务", ((TextView) daily.findViewById(R.id.tvTaskType)).getText().toString());
        // The expected count is built the same way the task counts: t1's messages marked
        // fromTeacher whose time starts with today's date. For example, 4 such messages show as
        // 3/3, because the count is capped at the target of 3.
        int replies = 0;
        for (JSONObject m : data.where("messages", "teacherId", "t1")) {
            replies += m.getBooleanValue("fromTeacher") && m.getString("time").startsWith(Data.today()) ? 1 : 0;
        }
        // In the daily group's inner list, index 1 is the reply task and index 2 is the invite
        // task.
        View reply = row(daily.findViewById(R.id.recyclerView), 1);
        assertEquals("回复家长留言", ((TextView) reply.findViewById(R.id.tvTaskName)).getText().toString());
        assertEquals(Math.min(replies, 3) + "/3", ((TextView) reply.findViewById(R.id.tvStatePersonalData)).getText().toString());

        View invite = row(daily.findViewById(R.id.recyclerView), 2);
        assertEquals("0/1", ((TextView) invite.findViewById(R.id.tvStatePersonalData)).getText().toString());
        // p1 is reset as soon as its row has been read, so later tests find it uninvited.
        invited.fluentPut("invited", false).remove("invitedBy");

        reply.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // performClick returns true only when a click listener ran, so this assertion also checks
        // that the dialog wired the button.
        assertTrue(dialog.findViewById(R.id.btnTaskAccomplish).performClick());
        Intent opened = next(tasks);
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("classId"));
    }
}
