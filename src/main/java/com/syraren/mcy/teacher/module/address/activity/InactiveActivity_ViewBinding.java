/*
 * Connects an InactiveActivity to its layout. It stores the list view found in the root view in
 * the activity's field, and unbind clears it.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class InactiveActivity_ViewBinding implements Unbinder {
  private InactiveActivity target;

  public InactiveActivity_ViewBinding(InactiveActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InactiveActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
