/*
 * Connects PersonalDataActivity's seven display views and seven clickable rows to layout ids, and
 * undoes the wiring in unbind. Every row forwards its clicks to the activity's single onClick,
 * which branches on the view id.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Each row view is kept so that unbind can detach its listener.
   */
  private View portraitView;

  private View nameView;

  private View addressView;

  private View birthdayView;

  private View genderView;

  private View signatureView;

  private View dutyView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the layout has no view with the id, or if
   * the view has the wrong type. A layout change that drops a row fails here.
   */
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.imgPortrait, "field 'imgPortrait'", SWTImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPortrait, "method 'onClick'");
    portraitView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after another. This
    // guards against quick double taps opening two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "method 'onClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddress, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthday, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGender, "method 'onClick'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSignature, "method 'onClick'");
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDuty, "method 'onClick'");
    dutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBirthday = null;
    target.tvGender = null;
    target.tvSignature = null;
    target.tvDuty = null;

    // The listeners are removed so that the row views no longer hold a reference to the activity
    // through target.
    portraitView.setOnClickListener(null);
    portraitView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    dutyView.setOnClickListener(null);
    dutyView = null;
  }
}
