/*
 * Drives the feedback screen after login by typing a message and sending it, then waits for the
 * screen to finish and checks the thank-you toast and the server's stored advise.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AdviseActivityTest extends AppTest {

    @Test
    public void sendsFeedbackThatTheServerKeeps() {
        login();
        AdviseActivity advise = start(AdviseActivity.class);
        type(advise, R.id.etContent, "希望增加家长留言提醒");
        click(advise, R.id.btnSend);
        waitFor(advise::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            // Only the last of t1's advises is compared, so earlier records for the same teacher
            // do not affect the check.
            List<JSONObject> kept = server.data().where("advises", "teacherId", "t1");
            assertEquals("希望增加家长留言提醒", kept.get(kept.size() - 1).getString("content"));
        }
    }
}
