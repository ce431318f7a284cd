/*
 * ButterKnife binding for PositionActivity: it looks up positionRecyclerView by id, checks that it
 * is a RecyclerView and assigns it. unbind nulls the field and refuses to run twice.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  public PositionActivity_ViewBinding(PositionActivity target, View source) {
    this.target = target;

    target.positionRecyclerView = Utils.findRequiredViewAsType(source, R.id.positionRecyclerView, "field 'positionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PositionActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionRecyclerView = null;
  }
}
