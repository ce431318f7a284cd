/*
 * Shows the user agreement from a bundled HTML asset in a WebView, with JavaScript on, zoom off,
 * single-column layout and overview mode, so the page fits the screen width. The ButterKnife
 * unbinder is kept from onCreate and released in onDestroy.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 用户协议
 *
 */

public class UserProtocolActivity extends BaseTitleActivity {

    @BindView(R.id.wvUserProtocol)
    WebView wvUserProtocol;

    private Unbinder unbinder;

    /**
     * Static launcher, so callers need no intent or extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserProtocolActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_user_protocol);
        unbinder = ButterKnife.bind(this);

        titleBar.setCenterText("用户协议");
        WebSettings settings = wvUserProtocol.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        wvUserProtocol.loadUrl("file:///android_asset/html/swt_user_protocol.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears wvUserProtocol after the activity is torn down.
        unbinder.unbind();
    }
}
