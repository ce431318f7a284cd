/*
 * ButterKnife binding for SetActivity. It assigns the two TextViews, then wires six rows to
 * onViewClicked through debouncing listeners and keeps each row in a field so unbind can detach
 * it. findRequiredView and findRequiredViewAsType throw if an id is missing from the layout; the
 * string argument names the field or method in that error. unbind clears the TextViews, removes
 * every row's listener and nulls the stored views; it fails if called twice.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Kept only so unbind can reach these views again and remove their listeners.
   */
  private View notificationSettingView;
  private View changePwdView;
  private View aboutUsView;
  private View checkUpdateView;
  private View encourageUsView;
  private View logoutView;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    // One local variable is reused for each lookup; the matching field keeps the view once the
    // next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.rlyNotificationSetting, "method 'onViewClicked'");
    notificationSettingView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that comes before the main
    // thread has run again after the last one, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same method, which picks the action by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyChangePwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyAboutUs, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyCheckUpdate, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyEncourageUs, "method 'onViewClicked'");
    encourageUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    logoutView = view;
    // The logout button goes through the same handler and debounce as the rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutUs = null;
    target.tvVersionName = null;

    // Removing each listener drops its reference to the activity, so the views no longer point
    // back at it.
    notificationSettingView.setOnClickListener(null);
    notificationSettingView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    encourageUsView.setOnClickListener(null);
    encourageUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
