/*
 * Binds AllLeaveActivity's recyclerView field to the view with that id under the given root,
 * failing when the view is missing or of another type, and nulls the field again on unbind.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class AllLeaveActivity_ViewBinding implements Unbinder {
  private AllLeaveActivity target;

  public AllLeaveActivity_ViewBinding(AllLeaveActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllLeaveActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
