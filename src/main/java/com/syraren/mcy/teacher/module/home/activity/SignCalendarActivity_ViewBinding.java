/*
 * Connects SignCalendarActivity's six view fields to their layout views by id, and sends clicks on
 * ivPrevious and ivNext to its single onClick through debouncing listeners, which drop rapid
 * repeat taps. The constructor fills every field and sets both listeners before the activity uses
 * them. unbind nulls the fields, removes both listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.common.view.MCYCalendarWithHeaderView;
import com.syraren.mcy.teacher.R;

public class SignCalendarActivity_ViewBinding implements Unbinder {
  private SignCalendarActivity target;

  /**
   * Kept so that unbind can remove the listener set on this button.
   */
  private View ivPreviousView;

  private View ivNextView;

  public SignCalendarActivity_ViewBinding(final SignCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or has another type, so the layout
    // must hold every one of these views.
    target.tvContinueSignDays = Utils.findRequiredViewAsType(source, R.id.tvContinueSignDays, "field 'tvContinueSignDays'", TextView.class);
    target.tvMaxRecorde = Utils.findRequiredViewAsType(source, R.id.tvMaxRecorde, "field 'tvMaxRecorde'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTotalSign = Utils.findRequiredViewAsType(source, R.id.tvTotalSign, "field 'tvTotalSign'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MCYCalendarWithHeaderView.class);
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivPrevious, "method 'onClick'");
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignCalendarActivity target = this.target;
    // Clearing target first makes any later call throw here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinueSignDays = null;
    target.tvMaxRecorde = null;
    target.tvTips = null;
    target.tvTotalSign = null;
    target.tvDate = null;
    target.calendarView = null;

    // Listeners are removed as well as the fields, so the views no longer call back into the
    // activity.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
