/*
 * Connects FoodWikipediaActivity's tabLayout and foodViewPager to views found by id in the
 * inflated layout, throwing with the field name if a view is missing or of the wrong type, and
 * clears both fields again on unbind.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syraren.mcy.teacher.R;

public class FoodWikipediaActivity_ViewBinding implements Unbinder {
  private FoodWikipediaActivity target;

  public FoodWikipediaActivity_ViewBinding(FoodWikipediaActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.foodViewPager = Utils.findRequiredViewAsType(source, R.id.foodViewPager, "field 'foodViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FoodWikipediaActivity target = this.target;
    // Unbind may run only once; a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.foodViewPager = null;
  }
}
