package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HairMessageActivityTest extends AppTest {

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
        assertTrue(withText(overview.titleBar, "群发消息").performClick());
        Intent picking = next(overview);
        assertEquals(HairMessageActivity.class.getName(), picking.getComponent().getClassName());
        HairMessageActivity pick = start(HairMessageActivity.class, picking);
        RecyclerView members = pick.findViewById(R.id.rvMemberItem);
        // 大一班's activated parents: 王大力 (王小明) and 张伟 (张小红)
        waitFor(() -> members.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertTrue(members.getChildAt(i).findViewById(R.id.selectCB).performClick());
        }
        ((CommonTitleBar) pick.findViewById(R.id.commonTitleBar)).onHelpClickListener.onHelpClick();
        Intent next = next(pick);
        assertEquals(MassTextingActivity.class.getName(), next.getComponent().getClassName());

        MassTextingActivity mass = start(MassTextingActivity.class, next);
        type(mass, R.id.etChat, "明天春游，请带好水壶。");
        click(mass, R.id.tvSend);
        try {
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
}
