/*
 * Handles WeChat callbacks delivered through ShareSDK's handler activity. When WeChat requests a
 * message, this app's launch screen is brought up. When WeChat shows a message that carries an
 * app-extend object, its extra info is displayed as a short toast.
 */
package com.syraren.mcy.teacher.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg){
        if(msg!=null){
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
