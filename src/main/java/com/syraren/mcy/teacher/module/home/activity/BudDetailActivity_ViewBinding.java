/*
 * Fills rvDetail (id recyclerView) and tvBudCount from the given root, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class BudDetailActivity_ViewBinding implements Unbinder {
  private BudDetailActivity target;

  public BudDetailActivity_ViewBinding(BudDetailActivity target, View source) {
    this.target = target;

    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvDetail'", RecyclerView.class);
    target.tvBudCount = Utils.findRequiredViewAsType(source, R.id.tvBudCount, "field 'tvBudCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BudDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
    target.tvBudCount = null;
  }
}
