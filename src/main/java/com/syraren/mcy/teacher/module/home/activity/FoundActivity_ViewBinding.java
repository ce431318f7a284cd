/*
 * Binds FoundActivity's tabLayout from the given root as a CommonTabLayout and nulls it on unbind.
 * A missing or mistyped view fails the lookup, and unbind after the target is cleared throws
 * IllegalStateException.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syraren.mcy.teacher.R;

public class FoundActivity_ViewBinding implements Unbinder {
  private FoundActivity target;

  public FoundActivity_ViewBinding(FoundActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    FoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
