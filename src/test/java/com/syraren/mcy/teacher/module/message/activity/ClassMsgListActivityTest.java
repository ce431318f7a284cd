/*
 * Checks the teacher's class list on the message screen: an unread parent message for child s3 is
 * added to the server, the second class row must show its unread dot, and tapping that row must
 * open MessageActivity with class c2's id and name.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.server.Data;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ClassMsgListActivityTest extends AppTest {

    @Test
    public void classesShowTheirUnreadDotAndOpenTheirConversations() {
        Data data = server.data();
        // A record that keeps key order, is not from the teacher and has read false, so it counts
        // as unread for t1.
        JSONObject unread = new JSONObject(true);
        unread.put("msgId", 9101);
        unread.put("teacherId", "t1");
        unread.put("parentId", "p4");
        unread.put("childId", "s3");
        unread.put("fromTeacher", false);
        unread.put("content", "老师，小军的水杯忘带了。");
        unread.put("time", Data.now());
        unread.put("read", false);
        // Added under the lock and removed in the finally block, so other tests see the messages
        // list unchanged.
        synchronized (data) {
            data.list("messages").add(unread);
        }
        try {
            login();
            ClassMsgListActivity list = start(ClassMsgListActivity.class);
            RecyclerView rows = list.findViewById(R.id.classListRV);
            // t1 has two classes; row 1 is expected to be c2, the class of child s3.
            waitFor(() -> rows.getChildCount() == 2);
            View second = rows.getChildAt(1);
            assertEquals("中二班", ((TextView) second.findViewById(R.id.tvParentsName)).getText().toString());
            assertEquals(View.VISIBLE, second.findViewById(R.id.tvDot1).getVisibility());

            second.performClick();
            Intent intent = next(list);
            assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("c2", intent.getStringExtra("classId"));
            assertEquals("中二班", intent.getStringExtra("className"));
        } finally {
            synchronized (data) {
                data.list("messages").remove(unread);
            }
        }
    }
}
