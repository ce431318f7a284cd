/*
 * Connects LeaveAddActivity to its layout. Four fields are filled from views found in the source
 * view, and one shared debouncing click listener is set on the student, start, end and submit
 * rows; each click is forwarded to the activity's onClick, which switches on the view id. The
 * clickable views are kept so unbind can detach the listener. unbind nulls the activity's fields
 * and these references, and it throws if it is called twice.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class LeaveAddActivity_ViewBinding implements Unbinder {
  private LeaveAddActivity target;

  /**
   * These four references exist only so unbind can remove the listener from each clickable row.
   */
  private View viewStudent;
  private View viewStart;
  private View viewEnd;
  private View viewSubmit;

  public LeaveAddActivity_ViewBinding(final LeaveAddActivity target, View source) {
    this.target = target;

    target.tvLeaveStudent = Utils.findRequiredViewAsType(source, R.id.tvLeaveStudent, "field 'tvLeaveStudent'", TextView.class);
    target.tvLeaveStart = Utils.findRequiredViewAsType(source, R.id.tvLeaveStart, "field 'tvLeaveStart'", TextView.class);
    target.tvLeaveEnd = Utils.findRequiredViewAsType(source, R.id.tvLeaveEnd, "field 'tvLeaveEnd'", TextView.class);
    target.etLeaveReason = Utils.findRequiredViewAsType(source, R.id.etLeaveReason, "field 'etLeaveReason'", EditText.class);
    // One listener instance serves all four rows. Its debouncing base ignores a click that arrives
    // before the previous one has been handled, so a quick double tap on submit is not forwarded
    // twice.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewStudent = Utils.findRequiredView(source, R.id.llLeaveStudent, "method 'onClick'");
    viewStudent.setOnClickListener(listener);
    viewStart = Utils.findRequiredView(source, R.id.llLeaveStart, "method 'onClick'");
    viewStart.setOnClickListener(listener);
    viewEnd = Utils.findRequiredView(source, R.id.llLeaveEnd, "method 'onClick'");
    viewEnd.setOnClickListener(listener);
    viewSubmit = Utils.findRequiredView(source, R.id.btnLeaveSubmit, "method 'onClick'");
    viewSubmit.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    LeaveAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.tvLeaveStudent = null;
    target.tvLeaveStart = null;
    target.tvLeaveEnd = null;
    target.etLeaveReason = null;

    // Removing each listener stops a click that comes after unbind from reaching the activity.
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
