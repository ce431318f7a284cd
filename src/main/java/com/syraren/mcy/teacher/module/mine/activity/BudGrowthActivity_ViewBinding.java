/*
 * Binds BudGrowthActivity's views and click handlers for ButterKnife. The constructor looks up
 * eight views by id and writes them into the activity's fields. It then attaches a debouncing
 * listener to five clickable views, and each listener forwards to the activity's onClick, which
 * tells them apart by view id. unbind reverses this by clearing the fields and detaching the
 * listeners, and it can succeed only once per binding.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class BudGrowthActivity_ViewBinding implements Unbinder {
  private BudGrowthActivity target;

  /**
   * The five click targets are kept so that unbind can remove their listeners; the eight plain
   * views need no such reference.
   */
  private View viewBudExchange;

  private View viewGreenShoots;

  private View viewSignCalendar;

  private View viewTask;

  private View viewProgress;

  public BudGrowthActivity_ViewBinding(final BudGrowthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout mismatch fails at bind time instead of leaving a null.
    target.tvBudNum = Utils.findRequiredViewAsType(source, R.id.tvBudNum, "field 'tvBudNum'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", SWTImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBudCount = Utils.findRequiredViewAsType(source, R.id.tvBudCount, "field 'tvBudCount'", TextView.class);
    target.pbBud = Utils.findRequiredViewAsType(source, R.id.pbBud, "field 'pbBud'", ProgressBar.class);
    target.tvLevelCount = Utils.findRequiredViewAsType(source, R.id.tvLevelCount, "field 'tvLevelCount'", TextView.class);
    target.tvBudHint = Utils.findRequiredViewAsType(source, R.id.tvBudHint, "field 'tvBudHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // For click targets the description names the method rather than a field; it is used only in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.llyBudExchange, "method 'onClick'");
    viewBudExchange = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts, so a quick double tap opens one page instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGreenShoots, "method 'onClick'");
    viewGreenShoots = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignCalendar, "method 'onClick'");
    viewSignCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTask, "method 'onClick'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProgress, "method 'onClick'");
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BudGrowthActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBudNum = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvBudCount = null;
    target.pbBud = null;
    target.tvLevelCount = null;
    target.tvBudHint = null;
    target.recyclerView = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    viewBudExchange.setOnClickListener(null);
    viewBudExchange = null;
    viewGreenShoots.setOnClickListener(null);
    viewGreenShoots = null;
    viewSignCalendar.setOnClickListener(null);
    viewSignCalendar = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
  }
}
