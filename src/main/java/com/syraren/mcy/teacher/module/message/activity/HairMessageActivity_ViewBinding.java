/*
 * Connects HairMessageActivity's fields to the inflated layout. Each required view is found by id
 * and cast to the field's type. The search field and the select-all box also get debouncing click
 * listeners that call target.onClick. unbind undoes this once, clearing the fields and both
 * listeners; a second call throws.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class HairMessageActivity_ViewBinding implements Unbinder {
  private HairMessageActivity target;

  /**
   * The two clickable views are kept here so unbind can take their listeners off.
   */
  private View viewSearch;

  private View viewCbAll;

  public HairMessageActivity_ViewBinding(final HairMessageActivity target, View source) {
    this.target = target;

    View view;
    target.imgSearchIcon = Utils.findRequiredViewAsType(source, R.id.imgSearchIcon, "field 'imgSearchIcon'", ImageView.class);
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.Search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.Search, "field 'etSearch'", EditText.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAll, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    viewCbAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvClassListItem = Utils.findRequiredViewAsType(source, R.id.rvClassListItem, "field 'rvClassListItem'", RecyclerView.class);
    target.rvMemberItem = Utils.findRequiredViewAsType(source, R.id.rvMemberItem, "field 'rvMemberItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HairMessageActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchIcon = null;
    target.etSearch = null;
    target.cbAll = null;
    target.rvClassListItem = null;
    target.rvMemberItem = null;

    // Removing the listeners drops their reference to the activity held through target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCbAll.setOnClickListener(null);
    viewCbAll = null;
  }
}
