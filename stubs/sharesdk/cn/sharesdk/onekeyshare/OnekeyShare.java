// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): collects title, text and link, lets the
// customize callback adjust them, then hands them on to Android's ACTION_SEND chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String comment;
    private String site;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Sign-in is never used by this stand-in: the system share sheet needs none. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url != null ? url : titleUrl);
        if (customizeCallback != null) {
            // Called once, before any target is picked, with the platform set earlier or null;
            // ShareSDK calls it for the platform the user picks.
            customizeCallback.onShare(platform == null ? null : ShareSDK.getPlatform(platform), params);
        }

        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(params.getText())) {
            body.append(params.getText());
        }
        if (!TextUtils.isEmpty(comment)) {
            body.append(body.length() > 0 ? "\n" : "").append(comment);
        }
        if (!TextUtils.isEmpty(params.getUrl())) {
            body.append(body.length() > 0 ? "\n" : "").append(params.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TITLE, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        // Opens Android's plain-text chooser instead of ShareSDK's share panel, so image fields
        // the callback sets are never sent.
        Intent chooser = Intent.createChooser(send, site != null ? site : params.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
