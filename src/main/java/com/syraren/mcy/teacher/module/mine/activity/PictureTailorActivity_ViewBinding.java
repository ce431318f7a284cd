/*
 * ButterKnife binding for PictureTailorActivity: it finds the view with id cropImg, checks that it
 * is a CropView and stores it in the activity's field.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.CropView;

public class PictureTailorActivity_ViewBinding implements Unbinder {
  private PictureTailorActivity target;

  public PictureTailorActivity_ViewBinding(PictureTailorActivity target, View source) {
    this.target = target;

    target.cropImg = Utils.findRequiredViewAsType(source, R.id.cropImg, "field 'cropImg'", CropView.class);
  }

  @Override
  public void unbind() {
    PictureTailorActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImg = null;
  }
}
