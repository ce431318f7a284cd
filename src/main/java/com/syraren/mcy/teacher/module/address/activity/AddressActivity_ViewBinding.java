/*
 * Connects an AddressActivity to its layout. The constructor looks up the search field, search
 * icon and list in the given root view and stores them in the activity's fields, and unbind clears
 * those fields again.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchIconImg = Utils.findRequiredViewAsType(source, R.id.searchIconImg, "field 'searchIconImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchIconImg = null;
    target.recyclerView = null;
  }
}
