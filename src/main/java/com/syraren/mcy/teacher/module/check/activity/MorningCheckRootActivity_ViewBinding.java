/*
 * Copies the single RecyclerView of the root menu layout into its activity and clears it again on
 * unbind(). It is a one-shot binding.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MorningCheckRootActivity_ViewBinding implements Unbinder {
  private MorningCheckRootActivity target;

  @UiThread
  public MorningCheckRootActivity_ViewBinding(MorningCheckRootActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws, because target is already null after the first.
    MorningCheckRootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
