/*
 * Fills the activity's input field from the given root view and sets a debouncing listener on the
 * send button; the listener passes the clicked view to onViewClicked. unbind clears the field,
 * detaches the listener and drops the button reference. A second call to unbind throws
 * IllegalStateException because target is already null.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

/**
 * Binds the feedback text and routes the send button to onViewClicked.
 */
public class AdviseActivity_ViewBinding implements Unbinder {
  private AdviseActivity target;

  /**
   * Kept only so unbind can detach the listener from the button.
   */
  private View sendView;

  public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
