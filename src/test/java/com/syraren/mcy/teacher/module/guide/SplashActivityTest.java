/*
 * Tests the splash screen's routing through three states of stored data. With an account saved but
 * no login, the splash sends the user to the guide, and the guide's last page leads to a login
 * screen with that account filled in. A second splash then goes straight to login, and after
 * login() it goes to FoundActivity. The private helper starts SplashActivity, checks that it
 * finishes itself and returns the class it launched, so each routing step takes one call.
 */
package com.syraren.mcy.teacher.module.guide;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTest {

    private String startedBySplash() {
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(splash.isFinishing());
        return next(splash).getComponent().getClassName();
    }

    @Test
    public void firstStartGuidesToLoginThenLoginThenHome() {
        // commit() writes synchronously, so the splash started next already sees ACCOUNT; the
        // login screen later shows the same value in its phone field.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ACCOUNT", "13800000001").commit();
        assertEquals(GuideActivity.class.getName(), startedBySplash());

        GuideActivity guide = start(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vpGuide)).setCurrentItem(1);
        assertTrue(guide.findViewById(R.id.btnGuide).isShown());
        click(guide, R.id.btnGuide);
        Intent intent = next(guide);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, intent);
        assertEquals("13800000001", ((android.widget.EditText) login.findViewById(R.id.etPhoneNum)).getText().toString());

        // Once the guide has been seen, the splash skips it and opens login; after login() has
        // run, it routes to FoundActivity instead.
        assertEquals(LoginActivity.class.getName(), startedBySplash());
        assertEquals(FoundActivity.class.getName(), login().getComponent().getClassName());
        assertEquals(FoundActivity.class.getName(), startedBySplash());
    }
}
