/*
 * ButterKnife binding for SelectPhotoActivity: it looks up photoAlbumView by id, checks that it is
 * a PhotoAlbumView and assigns it. unbind nulls the field and fails if called twice.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.PhotoAlbumView;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target, View source) {
    this.target = target;

    target.photoAlbumView = Utils.findRequiredViewAsType(source, R.id.photoAlbumView, "field 'photoAlbumView'", PhotoAlbumView.class);
  }

  @Override
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // A repeated unbind throws here, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoAlbumView = null;
  }
}
