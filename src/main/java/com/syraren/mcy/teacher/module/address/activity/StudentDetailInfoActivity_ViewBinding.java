/*
 * Connects the annotated view fields of StudentDetailInfoActivity to the inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the view to the
 * target, and ButterKnife throws if a view is missing or has the wrong type. unbind clears the
 * same fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class StudentDetailInfoActivity_ViewBinding implements Unbinder {
  private StudentDetailInfoActivity target;

  public StudentDetailInfoActivity_ViewBinding(StudentDetailInfoActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SWTImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.studentRV = Utils.findRequiredViewAsType(source, R.id.studentRV, "field 'studentRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvClassName = null;
    target.tvAge = null;
    target.tvGender = null;
    target.studentRV = null;
  }
}
