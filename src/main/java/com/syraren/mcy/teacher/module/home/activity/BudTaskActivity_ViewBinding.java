/*
 * Binds recyclerView (id rvBudTask) and tvBudCount, and routes clicks on tvBudCount and tvRule to
 * BudTaskActivity.onClick through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * clicked views are kept so unbind can remove their listeners; unbind then clears the fields,
 * listeners and target, and throws if called twice.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class BudTaskActivity_ViewBinding implements Unbinder {
  private BudTaskActivity target;

  /**
   * Kept only so unbind can clear the listener set on it.
   */
  private View tvBudCountView;

  private View tvRuleView;

  public BudTaskActivity_ViewBinding(final BudTaskActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvBudTask, "field 'recyclerView'", RecyclerView.class);
    // Looked up once as a plain View to attach the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvBudCount, "field 'tvBudCount' and method 'onClick'");
    target.tvBudCount = Utils.castView(view, R.id.tvBudCount, "field 'tvBudCount'", TextView.class);
    tvBudCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRule is only wired for clicks and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BudTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBudCount = null;

    // Removing the listeners drops the references to the target held by the anonymous listeners.
    tvBudCountView.setOnClickListener(null);
    tvBudCountView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
