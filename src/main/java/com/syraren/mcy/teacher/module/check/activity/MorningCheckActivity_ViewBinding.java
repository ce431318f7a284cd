/*
 * Generated binder that looks up MorningCheckActivity's six view fields in a source view and
 * routes clicks on the search icon and the scan row to target.onClick. unbind undoes both steps.
 * It keeps the two clickable views so that unbind can detach their listeners.
 * Utils.findRequiredView fails when one of the IDs is missing from the layout.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MorningCheckActivity_ViewBinding implements Unbinder {
  private MorningCheckActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View imgSearchIconView;

  private View llScanView;

  public MorningCheckActivity_ViewBinding(final MorningCheckActivity target, View source) {
    this.target = target;

    View view;
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", EditText.class);
    // The same lookup serves both the field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.imgSearchIcon, "field 'imgSearchIcon' and method 'onClick'");
    target.imgSearchIcon = Utils.castView(view, R.id.imgSearchIcon, "field 'imgSearchIcon'", ImageView.class);
    imgSearchIconView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'onClick'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MorningCheckActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtKeyword = null;
    target.imgSearchIcon = null;
    target.recyclerView = null;
    target.include = null;
    target.tvNoData = null;
    target.llScan = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    imgSearchIconView.setOnClickListener(null);
    imgSearchIconView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
  }
}
