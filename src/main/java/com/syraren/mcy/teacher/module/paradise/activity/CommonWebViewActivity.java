/*
 * Shows a web page in a WebView under the activity's title bar, loading the URL handed to the
 * start helpers with the stored JWT sent in an Authorization header. onCreate reads the intent
 * extras, turns on JavaScript and registers a WebJsBridge named "app" whose callbacks let the page
 * change the title, close the screen, reload the start page or open a share popup that sends the
 * current page to WeChat friends or Moments through ShareSDK. A WebViewClient keeps navigation
 * inside the view and shows the progress bar while each page loads. Back first walks the WebView
 * history and only then pauses media, posts a WebPageClosedEvent and closes.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.WebJsBridge;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.paradise.util.WebPageClosedEvent;
import com.syraren.mcy.teacher.module.paradise.view.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载网页的通用类
 */
public class CommonWebViewActivity extends BaseTitleActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate through the binding class, so it is null before
     * bind runs and again after unbind.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created on the first share request and kept, so the popup and its listener are built only
     * once per activity.
     */
    private SharePopupWindow sharePopup;
    /**
     * Start URL from the WEB_URL extra; loadWebPage loads it both at creation and when the page
     * asks to go home.
     */
    private String webUrl;

    /**
     * Passes an empty title; the title bar is then replaced by the document title when the page
     * finishes loading.
     */
    public static void start(Context context, String url) {
        start(context, url, "");
    }

    /**
     * Passes empty share picture and description, so a later share uses the launcher icon as
     * thumbnail and an empty description.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, "", "");
    }

    /**
     * Every overload ends here; the four extra keys written below are read back in onCreate and in
     * the share callbacks, so the key strings must match in both places.
     */
    public static void start(Context context, String url, String title, String sharePic, String shareDesc) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra("WEB_URL", url);
        starter.putExtra("WEB_TITLE", title);
        starter.putExtra("SHARE_PIC", sharePic);
        starter.putExtra("SHARE_DESC", shareDesc);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradise_activity_common_web_view);
        ButterKnife.bind(this);

        // This title only shows until onPageFinished replaces it with the loaded document's title.
        String title = getIntent().getStringExtra("WEB_TITLE");
        setTitleText(title);

        // Stays hidden until onPageStarted makes it visible for the first load.
        progressBar.setVisibility(View.INVISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        WebJsBridge bridge = new WebJsBridge();

        // Bridge callbacks are triggered by the page's JavaScript, which is why the title and
        // share work below is posted to the WebView instead of run directly.
        bridge.listener = new WebJsBridge.WebJsCallback() {
            @Override
            public void onResponse(int type, String data) {
                logJsCall(type,data);
            }

            @Override
            public void onTitleChanged(final String title) {
                // Methods exposed through addJavascriptInterface run on a WebView background
                // thread, so the title update is posted to the UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        setTitleText(title);
                    }
                });
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onHome() {
                // History is cleared and the start URL is loaded again through loadWebPage, so the
                // Authorization header is sent on this reload too.
                webView.clearHistory();
                loadWebPage();
            }

            @Override
            public void onShare() {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // On later share requests this branch is skipped and the existing popup is
                        // just shown again.
                        if (sharePopup == null) {
                            sharePopup = new SharePopupWindow(CommonWebViewActivity.this);
                            sharePopup.listener = new SharePopupWindow.ShareListener() {
                                // Builds a OnekeyShare aimed at WeChat friends; the customize
                                // callback then overwrites title, text, thumbnail and link with
                                // the page's current values and the intent's share extras.
                                @Override
                                public void onWxShare() {
                                    //1.分享内容
                                    String platName = ShareSDK.getPlatform(Wechat.NAME).getName(); //分享平台名称
                                    OnekeyShare oks = new OnekeyShare();
                                    if(platName != null) {
                                        oks.setPlatform(platName); //设置分享平台
                                    }
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    oks.setTitle(webView.getTitle()); //设置标题
                                    oks.setTitleUrl(webView.getUrl()); //设置标题链接地址
                                    oks.setText(""); //设置文本
                                    // For a page at .../detail?id=5 the shared link becomes
                                    // .../detail?id=5&isShare=1; the suffix is appended to the URL
                                    // string as it stands.
                                    oks.setUrl(webView.getUrl()+"&isShare=1"); //设置网址
                                    oks.setComment(""); //设置评论
                                    oks.setSite("示例教师端");
                                    // Read from the intent each time a share starts, not when the
                                    // popup is built.
                                    final String sharePic = getIntent().getStringExtra("SHARE_PIC");
                                    final String shareDesc = getIntent().getStringExtra("SHARE_DESC");
                                    //自定义分享内容 由onShare()回调
                                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                        @Override
                                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                            paramsToShare.setTitle(webView.getTitle()); // 标题
                                            paramsToShare.setText(shareDesc); // 描述
                                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE); // 设置分享类型为网页
                                            // The short start overloads pass an empty SHARE_PIC,
                                            // so the launcher icon is decoded and sent as image
                                            // data; a non-empty value is passed on as an image
                                            // URL.
                                            if (TextUtils.isEmpty(sharePic)) {
                                                paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)); //缩略图
                                            } else {
                                                paramsToShare.setImageUrl(sharePic); //缩略图
                                            }
                                            paramsToShare.setUrl(webView.getUrl()+"&isShare=1"); //url
                                        }
                                    });
                                    // 启动分享
                                    oks.show(CommonWebViewActivity.this);
                                }

                                // Same flow as onWxShare, but the platform is WeChat Moments.
                                @Override
                                public void onWxCircleShare() {
                                    //1.分享内容
                                    String platName = ShareSDK.getPlatform(WechatMoments.NAME).getName(); //分享平台名称
                                    OnekeyShare oks = new OnekeyShare();
                                    if(platName != null) {
                                        oks.setPlatform(platName); //设置分享平台
                                    }
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    oks.setTitle(webView.getTitle()); //设置标题
                                    oks.setTitleUrl(webView.getUrl()); //设置标题链接地址
                                    oks.setText(""); //设置文本
                                    oks.setUrl(webView.getUrl()+"&isShare=1"); //设置网址
                                    oks.setComment(""); //设置评论
                                    oks.setSite("示例教师端");
                                    final String sharePic = getIntent().getStringExtra("SHARE_PIC");
                                    final String shareDesc = getIntent().getStringExtra("SHARE_DESC");
                                    //自定义分享内容 由onShare()回调
                                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                        @Override
                                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                            paramsToShare.setTitle(webView.getTitle()); // 标题
                                            paramsToShare.setText(shareDesc); // 描述
                                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE); // 设置分享类型为网页
                                            if (TextUtils.isEmpty(sharePic)) {
                                                paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)); //缩略图
                                            } else {
                                                paramsToShare.setImageUrl(sharePic); //缩略图
                                            }
                                            paramsToShare.setUrl(webView.getUrl()+"&isShare=1"); //url
                                        }
                                    });
                                    // 启动分享
                                    oks.show(CommonWebViewActivity.this);
                                }
                            };
                        }

                        // The first child of the content frame is the root of the inflated layout,
                        // used here as the popup's anchor view.
                        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
                        View rootView = root.getChildAt(0);
                        sharePopup.showAt(rootView);
                    }
                });
            }
        };

        // Page scripts reach the bridge as window.app; it is added before the first load so that
        // page already sees it.
        webView.addJavascriptInterface(bridge, "app");

        webUrl = getIntent().getStringExtra("WEB_URL");

        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Links are loaded inside this WebView rather than in an external browser; these loads go
        // through plain loadUrl, without the Authorization header that loadWebPage adds.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Hides the bar when a load error is reported so it does not stay on screen; this
            // overload is only called on API 23 and later.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }

            // The title bar follows the document title of every finished page, overriding the
            // intent title.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitleText(webView.getTitle());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        // Runs last, after the bridge and client are set, so the first load already has both.
        loadWebPage();
    }

    /**
     * The JWT from JwtStorage is used as the Authorization header value unchanged, with no scheme
     * prefix added here.
     */
    private void loadWebPage() {
        String token = JwtStorage.getJwt(this);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", token);
        webView.loadUrl(webUrl, extraHeaders);
    }

    public static void logJsCall(int type, String data) {
        String title = "JS调用  ";
        StringBuilder builder = new StringBuilder();
        builder.append(title);
        builder.append("type:").append(type);
        builder.append("   ");
        builder.append("data:").append(data);
    }

    /**
     * Back steps through WebView history first; only at the first page does it pause the first
     * audio and the first video element, tell EventBus subscribers the page closed, and finish.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("javascript:document.documentElement.getElementsByTagName('audio')[0].pause()");
            webView.loadUrl("javascript:document.documentElement.getElementsByTagName('video')[0].pause()");
            EventBus.getDefault().post(new WebPageClosedEvent());
            super.onBackPressed();
        }
    }
}
