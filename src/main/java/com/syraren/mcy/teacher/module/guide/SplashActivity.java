/*
 * Reads the first-start flag from the application's preferences and the logged-in user from the
 * application object, starts exactly one of three activities, and finishes.
 */
package com.syraren.mcy.teacher.module.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;

/**
 * 启动页: opens the guide on the first start, then the home screen while a user is logged in,
 * else the login screen. It has no layout and finishes at once.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCYApplication app = MCYApplication.getInstance();
        // GuideActivity clears is_first_enter when its enter button is tapped.
        if (app.preferences.getBoolean("is_first_enter", true)) {
            // The flag defaults to true, so with no stored value the guide opens even when a login
            // user exists.
            startActivity(new Intent(this, GuideActivity.class));
        } else if (app.getLoginUser() != null) {
            startActivity(new Intent(this, FoundActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing right after the start keeps this screen out of the back stack, so back from
        // the next screen does not return here.
        finish();
    }
}
