/*
 * Finds the LinearLayout with id llTop in the given view when constructed and stores it in the
 * activity's llTop field; unbind clears that field again.
 */
package com.syraren.mcy.teacher.module.dynamic.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // Works once: target is cleared next, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
  }
}
