/*
 * Binds the activity's classListRV field to the RecyclerView with that id inside the given view;
 * Utils.findRequiredViewAsType fails if that view is absent or of another type. unbind drops both
 * the target and the field, and a second call throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class ClassMsgListActivity_ViewBinding implements Unbinder {
  private ClassMsgListActivity target;

  public ClassMsgListActivity_ViewBinding(ClassMsgListActivity target, View source) {
    this.target = target;

    target.classListRV = Utils.findRequiredViewAsType(source, R.id.classListRV, "field 'classListRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above, instead of touching the
    // activity again.
    this.target = null;

    target.classListRV = null;
  }
}
