/*
 * Checks the main screen: four bottom tabs, an unread badge fed by the server's unreadComments
 * count that clears when its tab is opened, and the press-back-twice exit.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FoundActivityTest extends AppTest {

    @Test
    public void fourTabsUnreadBadgeAndBackTwiceToLeave() {
        // Set before the screen starts, so the first load of the count already sees 2.
        synchronized (server.data()) {
            server.data().get("teachers", "phone", "13800000001").put("unreadComments", 2);
        }
        FoundActivity found = start(FoundActivity.class, login());
        CommonTabLayout tabs = found.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getChildCount());

        MsgView badge = tabs.getMsgView(1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        // Opening tab 1 hides its badge.
        assertTrue(tabs.getChildAt(1).performClick());
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(View.GONE, badge.getVisibility());

        // The first back press only shows the hint toast; the second one finishes the screen.
        found.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(found.isFinishing());
        found.onBackPressed();
        assertTrue(found.isFinishing());
    }
}
