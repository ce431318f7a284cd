/*
 * Binds ParadiseFragment's recyclerView and pageTitleBar fields to the views with matching ids in
 * the layout root, throwing if either is absent or of another type, and unbind sets both back to
 * null and forgets the fragment, throwing if called a second time.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

public class ParadiseFragment_ViewBinding implements Unbinder {
  private ParadiseFragment target;

  public ParadiseFragment_ViewBinding(ParadiseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pageTitleBar = Utils.findRequiredViewAsType(source, R.id.pageTitleBar, "field 'pageTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ParadiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pageTitleBar = null;
  }
}
