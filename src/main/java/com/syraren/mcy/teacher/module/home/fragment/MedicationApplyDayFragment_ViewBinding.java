/*
 * Binds MedicationApplyDayFragment's recyclerView to its layout, and unbind clears it again.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MedicationApplyDayFragment_ViewBinding implements Unbinder {
  private MedicationApplyDayFragment target;

  public MedicationApplyDayFragment_ViewBinding(MedicationApplyDayFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicationApplyDayFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
