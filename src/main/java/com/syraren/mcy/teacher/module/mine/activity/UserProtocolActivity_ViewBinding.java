/*
 * Connects UserProtocolActivity to its layout: the constructor looks up the WebView by id and
 * stores it in the activity's wvUserProtocol field, and unbind clears that field again and throws
 * if called a second time.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target, View source) {
    this.target = target;

    target.wvUserProtocol = Utils.findRequiredViewAsType(source, R.id.wvUserProtocol, "field 'wvUserProtocol'", WebView.class);
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvUserProtocol = null;
  }
}
