/*
 * Receives calls from JavaScript running in a WebView and passes them to a single callback object
 * held in listener. If no listener is set, those calls are dropped. Android runs
 * JavascriptInterface methods on a WebView background thread, so a listener that touches views
 * must post that work to the UI thread.
 */
package com.syraren.mcy.teacher.module.common;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

public final class WebJsBridge {
  /**
   * The field is public and unsynchronised, so set it before the page can call in; while it is
   * null, each bridge call does nothing.
   */
  public WebJsCallback listener;

  public interface WebJsCallback {
    void onResponse(int requestCode, String data);

    void onClose();

    void onShare();

    void onHome();

    void onTitleChanged(String title);
  }

  @JavascriptInterface
  public final void rsp(int requestCode, String data) {
    if (listener != null) {
      listener.onResponse(requestCode, data);
    }
  }

  @JavascriptInterface
  public final void close() {
    if (listener != null) {
      listener.onClose();
    }
  }

  @JavascriptInterface
  public final void share() {
    if (listener != null) {
      listener.onShare();
    }
  }

  @JavascriptInterface
  public final void upDateTitle(String title) {
    if (listener != null) {
      // A non-empty title is trimmed; a null or empty title is passed on unchanged, so
      // onTitleChanged must accept both.
      if (!TextUtils.isEmpty(title)) {
        title = title.trim();
      }
      listener.onTitleChanged(title);
    }
  }

  @JavascriptInterface
  public final void updatePhysicInfo() {
  }

  @JavascriptInterface
  public final void home() {
    if (listener != null) {
      listener.onHome();
    }
  }
}
