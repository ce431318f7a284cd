/*
 * Copies four views of the record-list layout into the list activity's fields and links the search
 * icon's click to the activity's no-argument onClick(). The icon view is also kept here so
 * unbind() can detach its listener after clearing the activity's fields. unbind() works once only.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MorningCheckListActivity_ViewBinding implements Unbinder {
  private MorningCheckListActivity target;

  private View imgSearchIconView;

  @UiThread
  public MorningCheckListActivity_ViewBinding(final MorningCheckListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edtKeyword, "field 'edtKeyword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgSearchIcon, "field 'imgSearchIcon' and method 'onClick'");
    target.imgSearchIcon = Utils.castView(view, R.id.imgSearchIcon, "field 'imgSearchIcon'", ImageView.class);
    imgSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tvCheckCount, "field 'tvCheckCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorningCheckListActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtKeyword = null;
    target.imgSearchIcon = null;
    target.tvCheckCount = null;

    // The listener captures target, so it is removed to stop the view keeping the activity
    // reachable.
    imgSearchIconView.setOnClickListener(null);
    imgSearchIconView = null;
  }
}
