/*
 * Tests one class's conversation list: 20 students, parents and read messages are added to class
 * c1, so the list has 22 conversations and loads in pages of 20. The oldest conversation's row is
 * then tapped and must open SendLeavewordActivity for that child and parent. Every added record is
 * logged with its list name, so the finally block removes exactly those records.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.server.Data;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MessageActivityTest extends AppTest {

    @Test
    public void aClassListsItsConversationsPageByPageAndARowOpensTheChat() {
        Data data = server.data();
        // Each entry is {list name, record}, so cleanup can remove each record from the list it
        // was added to.
        List<Object[]> added = new ArrayList<>();
        synchronized (data) {
            // 20 more conversations in 大一班: 22 in all, so a second page follows the first 20
            for (int i = 0; i < 20; i++) {
                // Records for index i differ only by i; for example, i = 3 gives student s93,
                // parent p93 and msgId 9203, all with today's 06:00 time.
                JSONObject student = row("studentId", "s9" + i, "name", "学生" + i, "sex", "男", "classId", "c1", "pic", "");
                JSONObject parent = row("id", "p9" + i, "name", "家长" + i, "sex", "女", "role", "妈妈", "childId", "s9" + i,
                        "picUrl", "");
                JSONObject message = row("msgId", 9200 + i, "teacherId", "t1", "parentId", "p9" + i, "childId", "s9" + i,
                        "fromTeacher", false, "content", "留言" + i, "time", Data.today() + " 06:00:00", "read", true);
                added.add(new Object[]{"students", student});
                added.add(new Object[]{"parents", parent});
                added.add(new Object[]{"messages", message});
                data.list("students").add(student);
                data.list("parents").add(parent);
                data.list("messages").add(message);
            }
        }
        try {
            login();
            Intent open = new Intent().putExtra("classId", "c1").putExtra("className", "大一班");
            MessageActivity screen = start(MessageActivity.class, open);
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
            // The first page holds 20 rows; scrolling to the last item triggers the load of the
            // remaining 2, for 22 in all.
            waitFor(() -> adapter.getData().size() == 20);
            rows.scrollToPosition(adapter.getItemCount() - 1);
            waitFor(() -> adapter.getData().size() == 22);

            // 王小明's talk is the oldest: the last row
            rows.scrollToPosition(21);
            // A RecyclerView binds only rows near the view, so the wait lasts until the
            // scrolled-to row is bound.
            waitFor(() -> name(rows, "王小明爸爸") != null);
            View row = name(rows, "王小明爸爸");
            ((View) row.getParent()).performClick();
            // The click went to the name view's parent, the row itself, which must start the chat
            // for child s1 and parent p1.
            Intent chat = next(screen);
            assertNotNull(chat);
            assertEquals(SendLeavewordActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("s1", chat.getStringExtra("childId"));
            assertEquals("p1", chat.getStringExtra("parentId"));
        } finally {
            synchronized (data) {
                for (Object[] a : added) {
                    data.list((String) a[0]).remove(a[1]);
                }
            }
        }
    }

    /**
     * Returns the first laid-out row's tvParentsName whose text equals text, or null if none
     * matches; rows that are not bound are never searched.
     */
    private static View name(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(R.id.tvParentsName);
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Builds a record that keeps key order from alternating key and value arguments; keys must be
     * Strings, and an odd count throws on the last key.
     */
    private static JSONObject row(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
