/*
 * Connects an InfoSettingActivity to its two switches. The constructor stores each switch in its
 * field and routes its clicks to onClick. unbind clears the fields and detaches both listeners.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class InfoSettingActivity_ViewBinding implements Unbinder {
  private InfoSettingActivity target;

  /**
   * Kept so unbind can still reach the views to remove their click listeners after the fields are
   * cleared.
   */
  private View switch1View;
  private View switch2View;

  public InfoSettingActivity_ViewBinding(InfoSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch1, "field 'switch1' and method 'onClick'");
    target.switch1 = Utils.castView(view, R.id.switch1, "field 'switch1'", SwitchCompat.class);
    switch1View = view;
    // The debouncing listener drops clicks that come while an earlier click's reset is still
    // pending on the main thread, and it forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch2, "field 'switch2' and method 'onClick'");
    target.switch2 = Utils.castView(view, R.id.switch2, "field 'switch2'", SwitchCompat.class);
    switch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding twice throws, because target is nulled here.
    this.target = null;

    target.switch1 = null;
    target.switch2 = null;

    // Detaching stops later clicks from reaching the activity through the target captured by the
    // listeners.
    switch1View.setOnClickListener(null);
    switch1View = null;
    switch2View.setOnClickListener(null);
    switch2View = null;
  }
}
