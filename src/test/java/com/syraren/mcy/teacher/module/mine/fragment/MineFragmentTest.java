/*
 * Opens the mine tab of the home screen for the logged-in teacher and checks the shown name, the
 * avatar, and which screen each row starts. The teacher's picture URL is blanked in server data
 * first so the avatar falls back to a default drawable, and the saved value is written back in a
 * finally block under the same data lock.
 */
package com.syraren.mcy.teacher.module.mine.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.mine.activity.AdviseActivity;
import com.syraren.mcy.teacher.module.mine.activity.BudGrowthActivity;
import com.syraren.mcy.teacher.module.mine.activity.PersonalDataActivity;
import com.syraren.mcy.teacher.module.mine.activity.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {

    /**
     * Clicks the row and returns the class name of the next intent recorded from the home screen.
     */
    private static String opens(FoundActivity found, int id) {
        click(found, id);
        return next(found).getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheTeacherAndOpensItsRows() {
        String picture;
        synchronized (server.data()) {
            // Saved under the data lock so the finally block can restore exactly this value.
            picture = server.data().get("teachers", "id", "t1").getString("picURL");
            server.data().get("teachers", "id", "t1").put("picURL", "");
        }
        try {
            showsTheTeacherAndOpensItsRows();
        } finally {
            synchronized (server.data()) {
                server.data().get("teachers", "id", "t1").put("picURL", picture);
            }
        }
    }

    private void showsTheTeacherAndOpensItsRows() {
        FoundActivity found = start(FoundActivity.class, login());
        // The mine tab is child 3 of the tab layout; performClick returning true proves it has a
        // listener.
        assertTrue(((ViewGroup) found.findViewById(R.id.tabLayout)).getChildAt(3).performClick());
        // The fragment's views exist only after the tab switch inflates them, so this waits for
        // the name view.
        waitFor(() -> found.findViewById(R.id.tvTeacherName) != null);
        assertEquals("李老师", ((TextView) found.findViewById(R.id.tvTeacherName)).getText().toString());
        // no picture: the icon of her sex
        ImageView avatar = found.findViewById(R.id.ivAvatar);
        // getCreatedFromResId tells which resource the avatar drawable was built from.
        assertEquals(R.drawable.user_female_default_icon, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        assertEquals(PersonalDataActivity.class.getName(), opens(found, R.id.rlData));
        assertEquals(AdviseActivity.class.getName(), opens(found, R.id.rlyFeedback));
        assertEquals(BudGrowthActivity.class.getName(), opens(found, R.id.rlyBud));
        assertEquals(SetActivity.class.getName(), opens(found, R.id.rlySet));
        // The notice row starts no screen; its only effect is a toast.
        click(found, R.id.rlyNotice);
        assertEquals("新功能开发中，敬请期待~~", ShadowToast.getTextOfLatestToast());
    }
}
