/*
 * Connects the tab layout and pager views in the inflated layout to the activity's fields; unbind
 * releases them again.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syraren.mcy.teacher.R;

public class MedicationApplyActivity_ViewBinding implements Unbinder {
  private MedicationApplyActivity target;

  public MedicationApplyActivity_ViewBinding(MedicationApplyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MedicationApplyActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
