/*
 * Checks how WXEntryActivity answers the two WeChat request kinds carried in
 * WechatHandlerActivity's extras: a get request must open SplashActivity and finish, and a show
 * request must toast its extra info and finish.
 */
package com.syraren.mcy.teacher.wxapi;

import android.content.Intent;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.module.guide.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends AppTest {

    @Test
    public void aWeChatRequestReopensTheApp() {
        WXEntryActivity entry = start(WXEntryActivity.class,
                new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_GET));
        // Only the class name of the started component is compared, so any extras or flags on that
        // intent go unchecked.
        assertEquals(SplashActivity.class.getName(), next(entry).getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aShownMessageShowsItsExtraInfo() {
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent()
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, WechatHandlerActivity.REQUEST_SHOW)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信的分享"));
        // The toast must carry the EXTRA_EXT_INFO text exactly as it was sent.
        assertEquals("来自微信的分享", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
