/*
 * Binds MineFragment to its inflated layout. The constructor fills the avatar and name fields and
 * gives each of the five menu rows a click listener that forwards the clicked view to
 * onViewClicked. Each row is also kept in its own field, so unbind can detach its listener and
 * drop every reference.
 */
package com.syraren.mcy.teacher.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View dataView;

  private View feedbackView;

  private View budView;

  private View noticeView;

  private View setView;

  /**
   * Each lookup throws if its id is missing from source, so a layout lacking any of these views
   * fails here instead of later.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SWTImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlData, "method 'onViewClicked'");
    dataView = view;
    // DebouncingOnClickListener filters out a second click that arrives before the first has been
    // handled, then passes the view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyFeedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyBud, "method 'onViewClicked'");
    budView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyNotice, "method 'onViewClicked'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlySet, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvTeacherName = null;

    // Detaching each listener stops the row from calling back into the fragment once its fields
    // have been cleared.
    dataView.setOnClickListener(null);
    dataView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    budView.setOnClickListener(null);
    budView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
