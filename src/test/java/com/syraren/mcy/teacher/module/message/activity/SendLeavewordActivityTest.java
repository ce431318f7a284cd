/*
 * Tests the one-to-one chat with a parent in SendLeavewordActivity: history shown in pages of 20
 * with older pages loaded on pull-down, sending, refusal of blank text, messages delivered by
 * push, and refreshes that end on an empty or failed load. Each test opens the chat through open,
 * which keeps its controller in screen so close can tear it down after the test. Messages added to
 * the server for a test are removed in finally blocks, either through forget or directly.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.common.config.AppConfig;
import com.syraren.mcy.message.model.Message;
import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.server.Data;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandlerHook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendLeavewordActivityTest extends AppTest {

    /**
     * Set by open and read by close; it stays null in a test that never opens the chat.
     */
    private ActivityController<SendLeavewordActivity> screen;

    private SendLeavewordActivity open(String childId, String childName, String role, String parentId) {
        login();
        // Built with explicit extras childId, childName, role and parentId, so tests can open the
        // chat for different children.
        screen = Robolectric.buildActivity(SendLeavewordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SendLeavewordActivity.class).putExtra("childId", childId).putExtra("childName", childName)
                .putExtra("role", role).putExtra("parentId", parentId));
        return screen.setup().get();
    }

    /** Closes the chat, so that its push listener does not outlive the test (as leaving the screen does). */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds a key-ordered message from a parent to t1; read decides whether it counts as unread.
     */
    private static JSONObject fromParent(int msgId, String parentId, String childId, String text, String time, boolean read) {
        JSONObject m = new JSONObject(true);
        m.put("msgId", msgId);
        m.put("teacherId", "t1");
        m.put("parentId", parentId);
        m.put("childId", childId);
        m.put("fromTeacher", false);
        m.put("content", text);
        m.put("time", time);
        m.put("read", read);
        return m;
    }

    /**
     * Collects, under the data lock, the messages of parentId whose content is exactly text, as a
     * separate list.
     */
    private static List<JSONObject> stored(String parentId, String text) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (server.data()) {
            for (JSONObject m : server.data().where("messages", "parentId", parentId)) {
                if (text.equals(m.getString("content"))) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /**
     * Pulls the list down. The header's scroll animation re-posts itself until the (frozen) clock passes its end, so the
     * clock is moved on past it; the header then stays open (refreshComplete waits for the loading minimum time).
     */
    private static void pullDown(PtrFrameLayout ptr) {
        ptr.setLoadingMinTime(60000);
        ptr.autoRefresh(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
    }

    /** Stores 25 read messages from 刘芳 (p4) about 刘小军 (s3), 消息0 to 消息24, oldest first; returns them. */
    private static List<JSONObject> addHistory() {
        List<JSONObject> history = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Two-digit minutes give times 06:00 to 06:24 in index order; for example, i = 7 is
            // the seventh-minute message, so history sorts oldest first.
            history.add(fromParent(9300 + i, "p4", "s3", "消息" + i, String.format("%s 06:%02d:00", Data.today(), i), true));
        }
        synchronized (server.data()) {
            server.data().list("messages").addAll(history);
        }
        return history;
    }

    /** Removes the history and the message sent to 刘芳 from the server again. */
    private static void forget(List<JSONObject> history, String sent) {
        synchronized (server.data()) {
            server.data().list("messages").removeAll(history);
            // stored takes the same lock this thread already holds; Java monitors are reentrant,
            // so this does not block.
            server.data().list("messages").removeAll(stored("p4", sent));
        }
    }

    /** Pulls the list down and waits until the refresh is completed (the completion is only noted, the header stays). */
    private static void pullUntilTheRefreshEnds(SendLeavewordActivity chat) {
        PtrFrameLayout ptr = chat.findViewById(R.id.ptrFrameLayout);
        // A one-element array lets the anonymous hook set a flag that the waitFor lambda reads.
        boolean[] completed = {false};
        ptr.setRefreshCompleteHook(new PtrUIHandlerHook() {
            @Override
            public void reset() {
                // reset is where completion is recorded; the hook's run does nothing.
                completed[0] = true;
                super.reset();
            }

            @Override
            public void run() {
            }
        });
        pullDown(ptr);
        waitFor(() -> completed[0]);
    }

    @Test
    public void historyShowsOlderMessagesLoadOnPullAndASentMessageIsStored() {
        List<JSONObject> history = addHistory();
        try {
            SendLeavewordActivity chat = open("s3", "刘小军", "妈妈", "p4");
            MessageListView list = chat.findViewById(R.id.recyclerView);
            // The first page is the newest 20 of 25, so it starts at index 25 - 20 = 5.
            waitFor(() -> list.getMessageList().size() == 20);
            assertEquals("消息5", list.getMessageList().get(0).getContent());
            assertEquals("消息24", list.getMessageList().get(19).getContent());

            pullDown(chat.findViewById(R.id.ptrFrameLayout));
            // The pull loads the remaining 5, giving 25 with the oldest message at the top.
            waitFor(() -> list.getMessageList().size() == 25);
            assertEquals("消息0", list.getMessageList().get(0).getContent());

            type(chat, R.id.etChat, "明天见");
            click(chat, R.id.tvSend);
            waitFor(() -> stored("p4", "明天见").size() == 1);
            // The sent message comes after the 25 history rows, at index 25; it must reach SUCCESS
            // and carry the msgId the server stored.
            waitFor(() -> list.getMessageList().get(25).getState() == Message.MessageState.SUCCESS);
            assertEquals("明天见", list.getMessageList().get(25).getContent());
            assertEquals(stored("p4", "明天见").get(0).getString("msgId"), list.getMessageList().get(25).getMsgId());
            // The input field is cleared once the send goes out.
            assertEquals("", ((TextView) chat.findViewById(R.id.etChat)).getText().toString());
        } finally {
            forget(history, "明天见");
        }
    }

    @Test
    public void aSendAnsweredAfterOlderMessagesArriveReplacesItsOwnRowAndKeepsTheNextDraft() {
        Data data = server.data();
        List<JSONObject> history = addHistory();
        try {
            SendLeavewordActivity chat = open("s3", "刘小军", "妈妈", "p4");
            MessageListView list = chat.findViewById(R.id.recyclerView);
            waitFor(() -> list.getMessageList().size() == 20);
            // the server answers the older page first, then the send
            synchronized (data) {
                pullDown(chat.findViewById(R.id.ptrFrameLayout));
                waitFor(() -> chat.refreshing);
                type(chat, R.id.etChat, "下午见");
                assertTrue(chat.findViewById(R.id.tvSend).performClick());
                type(chat, R.id.etChat, "还有一件事");
            }
            // 25 history rows plus the sent one give 26.
            waitFor(() -> list.getMessageList().size() == 26 && stored("p4", "下午见").size() == 1
                    && list.getMessageList().get(25).getState() == Message.MessageState.SUCCESS);
            assertEquals("消息0", list.getMessageList().get(0).getContent());
            // The older page is placed before the first page, and the send keeps the last row.
            assertEquals("消息20", list.getMessageList().get(20).getContent());
            assertEquals("下午见", list.getMessageList().get(25).getContent());
            // The draft typed after sending must survive the send's answer.
            assertEquals("还有一件事", ((TextView) chat.findViewById(R.id.etChat)).getText().toString());
        } finally {
            forget(history, "下午见");
        }
    }

    @Test
    public void pullingAnEmptyConversationEndsTheRefresh() {
        // No history is added for s3 here, so the pull finds an empty conversation and the refresh
        // must still end.
        pullUntilTheRefreshEnds(open("s3", "刘小军", "妈妈", "p4"));
    }

    @Test
    public void anOlderPageFailingOnTheNetworkEndsTheRefresh() {
        SendLeavewordActivity chat = open("s1", "王小明", "爸爸", "p1");
        MessageListView list = chat.findViewById(R.id.recyclerView);
        waitFor(() -> list.getMessageList().size() > 0);
        // Pointing baseUrl at port 1 on the loopback address makes the older-page request fail on
        // the network; the refresh must still end.
        AppConfig.baseUrl = "http://127.0.0.1:1";
        pullUntilTheRefreshEnds(chat);
    }

    @Test
    public void anEmptyMessageIsRefused() {
        SendLeavewordActivity chat = open("s1", "王小明", "爸爸", "p1");
        MessageListView list = chat.findViewById(R.id.recyclerView);
        waitFor(() -> list.getMessageList().size() > 0);
        int shown = list.getMessageList().size();
        // Whitespace-only text counts as empty: it must raise the toast and add no message.
        type(chat, R.id.etChat, "   ");
        click(chat, R.id.tvSend);
        assertEquals("不能发送空消息哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, list.getMessageList().size());
    }

    @Test
    public void aPushedMessageFromTheParentIsFetchedAndShown() {
        SendLeavewordActivity chat = open("s1", "王小明", "爸爸", "p1");
        MessageListView list = chat.findViewById(R.id.recyclerView);
        waitFor(() -> list.getMessageList().size() > 0);
        int shown = list.getMessageList().size();

        // The message is stored first and unread, so the fetch triggered by the push finds it.
        JSONObject pushed = fromParent(9401, "p1", "s1", "今天几点放学？", Data.now(), false);
        synchronized (server.data()) {
            server.data().list("messages").add(pushed);
        }
        try {
            // The custom content carries cmd MSG, the message id as a string, the sender and an
            // ext.childId that matches the open chat.
            JSONObject custom = new JSONObject(true);
            custom.put("cmd", "MSG");
            custom.put("id", "9401");
            custom.put("time", pushed.getString("time"));
            custom.put("senderId", "p1");
            custom.put("unReadCnt", 1);
            JSONObject ext = new JSONObject(true);
            ext.put("childId", "s1");
            custom.put("ext", ext);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                    .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "家长留言")
                    .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "今天几点放学？")
                    .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom.toJSONString()));
            // Exactly one message is appended at index shown, and it is not the teacher's own.
            waitFor(() -> list.getMessageList().size() == shown + 1);
            Message last = list.getMessageList().get(shown);
            assertEquals("今天几点放学？", last.getContent());
            assertEquals(false, last.isMy());
            synchronized (server.data()) {
                // Once the chat has fetched the message, the server record must be marked read.
                assertEquals(true, pushed.getBooleanValue("read"));
            }
        } finally {
            synchronized (server.data()) {
                server.data().list("messages").remove(pushed);
            }
        }
    }
}
