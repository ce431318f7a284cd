/*
 * Fills GuideActivity's three view fields from the given root view by id; findRequiredViewAsType
 * throws if a view is absent or of the wrong type. unbind nulls those fields and its own target,
 * so a later unbind fails.
 */
package com.syraren.mcy.teacher.module.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide, "field 'vpGuide'", ViewPager.class);
    target.lyGuideDots = Utils.findRequiredViewAsType(source, R.id.lyGuideDots, "field 'lyGuideDots'", LinearLayout.class);
    target.btnGuide = Utils.findRequiredViewAsType(source, R.id.btnGuide, "field 'btnGuide'", Button.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.lyGuideDots = null;
    target.btnGuide = null;
  }
}
