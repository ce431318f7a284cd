/*
 * Finds the five views of a ReleaseDynamicActivity in a given view by id when constructed and
 * stores them in the activity's fields, failing if one is missing or of the wrong type. unbind
 * sets those fields back to null so the activity no longer refers to the views.
 */
package com.syraren.mcy.teacher.module.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.UploadGridView;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tvInputCount, "field 'tvInputCount'", TextView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gvPicture, "field 'gvPicture'", UploadGridView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rlClass, "field 'rlClass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // unbind works only once: target is cleared next, so a second call finds it null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvInputCount = null;
    target.gvPicture = null;
    target.tvClassName = null;
    target.rlClass = null;
  }
}
