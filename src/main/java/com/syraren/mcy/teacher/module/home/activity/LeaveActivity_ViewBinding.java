/*
 * Looks up the tab strip and the pager in the given root view and stores them in the activity's
 * fields, then clears them again on unbind. Each lookup fails at once if the view is missing or
 * has another type. unbind may run only once: a second call throws IllegalStateException because
 * target was already nulled.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syraren.mcy.teacher.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  public LeaveActivity_ViewBinding(LeaveActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
