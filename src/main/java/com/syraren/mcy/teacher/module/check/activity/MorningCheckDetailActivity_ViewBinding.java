/*
 * Looks up the required recyclerView in the source view and assigns it to the activity; unbind
 * clears it again and throws if it is called a second time.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MorningCheckDetailActivity_ViewBinding implements Unbinder {
  private MorningCheckDetailActivity target;

  public MorningCheckDetailActivity_ViewBinding(MorningCheckDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MorningCheckDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
