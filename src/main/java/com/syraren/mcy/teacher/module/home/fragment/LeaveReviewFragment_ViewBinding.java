/*
 * Connects LeaveReviewFragment to its layout. The constructor looks up the list, the add image and
 * the review button in the source view, stores them in the fragment's fields, and sends clicks on
 * both controls to the fragment's onClick. unbind reverses all of it and may be called only once.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class LeaveReviewFragment_ViewBinding implements Unbinder {
  private LeaveReviewFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields have been cleared.
   */
  private View imgAddLeaveView;

  private View btnReviewView;

  /**
   * Each findRequired call throws if the id is missing from the source view, so the layout must
   * contain all three ids.
   */
  public LeaveReviewFragment_ViewBinding(final LeaveReviewFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAddLeave, "field 'imgAddLeave' and method 'onClick'");
    target.imgAddLeave = Utils.castView(view, R.id.imgAddLeave, "field 'imgAddLeave'", ImageView.class);
    imgAddLeaveView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on review posts
    // TeLeProcess only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReview, "field 'btnReview' and method 'onClick'");
    target.btnReview = Utils.castView(view, R.id.btnReview, "field 'btnReview'", Button.class);
    btnReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveReviewFragment target = this.target;
    // The null target marks a binding that is already released, so a second unbind fails fast
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgAddLeave = null;
    target.btnReview = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through the
    // captured target.
    imgAddLeaveView.setOnClickListener(null);
    imgAddLeaveView = null;
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
  }
}
