/*
 * Drives the web screen through its JavaScript bridge the way a page would: renaming the title,
 * opening the share popup and closing the screen. The bridge is taken from the WebView's interface
 * registered as "app". Each call runs on a separate thread that is joined before the test
 * continues, so the bridge must hand its UI work to the main thread, and waitFor then lets that
 * work run.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.WebJsBridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonWebViewActivityTest extends AppTest {

    /**
     * The article address loaded by the screen; the shared text must end with it.
     */
    private static final String PAGE = "https://portal.example/webapp-v22/module/springParkListDetail.html?infoId=i1&titleCode=11";

    /** The page calls the bridge on the WebView's own JavaScript thread, not the main thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // The thread is named like the WebView's bridge thread, and join makes the call finish
        // before the test polls.
        Thread js = new Thread(call, "JavaBridge");
        js.start();
        js.join();
    }

    @Test
    public void thePageSetsTheTitleSharesItsLinkAndCloses() throws InterruptedException {
        login();
        CommonWebViewActivity web = start(CommonWebViewActivity.class, new Intent().putExtra("WEB_URL", PAGE)
                .putExtra("WEB_TITLE", "秋季幼儿如何预防感冒").putExtra("SHARE_DESC", "换季时节的护理要点"));
        WebView webView = web.findViewById(R.id.webView);
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("app");
        // The title text is child 1 of the title bar.
        TextView title = (TextView) web.titleBar.getChildAt(1);

        // Padded with spaces: the title shown must be the trimmed text.
        fromPage(() -> bridge.upDateTitle(" 预防感冒 "));
        waitFor(() -> "预防感冒".contentEquals(title.getText()));

        fromPage(bridge::share);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.getContentView().findViewById(R.id.tvWx).performClick());
        Intent chooser = next(web);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text begins with the SHARE_DESC extra and ends with the page address plus
        // "&isShare=1".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("换季时节的护理要点"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGE + "&isShare=1"));
        // Choosing a target must also close the popup.
        assertTrue(!popup.isShowing());

        fromPage(bridge::close);
        waitFor(web::isFinishing);
    }
}
