/*
 * Fills tvCount, tvDescribe and recyclerView from the given root by id, with
 * findRequiredViewAsType throwing on a missing or mistyped view. unbind nulls all three fields and
 * the target, so a second call throws.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class BudExchangeActivity_ViewBinding implements Unbinder {
  private BudExchangeActivity target;

  public BudExchangeActivity_ViewBinding(BudExchangeActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BudExchangeActivity target = this.target;
    // Guards against a repeated unbind after the target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvDescribe = null;
    target.recyclerView = null;
  }
}
