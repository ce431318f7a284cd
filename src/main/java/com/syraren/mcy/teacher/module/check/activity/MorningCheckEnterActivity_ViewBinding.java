/*
 * Copies views from an inflated layout root into the entry activity's fields and sends clicks from
 * eight views to the activity's single onClick(View). The constructor must get a root that already
 * holds every listed id, because each lookup is required. Views with listeners are also kept in
 * this object's own fields. That lets unbind() detach the listeners after it has nulled the
 * activity's fields. unbind() clears everything once and refuses a second call.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class MorningCheckEnterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind(), and that null marks the bindings as
   * cleared.
   */
  private MorningCheckEnterActivity target;

  /**
   * This and the other *View fields hold the clicked views so unbind() can remove their listeners;
   * they are kept apart from the activity's own fields because unbind() nulls those first.
   */
  private View btnSaveView;

  private View btnSchoolView;

  private View btnHomeView;

  private View btnHospitalView;

  private View btnTreatmentView;

  private View ivAddView;

  private View ivSubView;

  /**
   * Only the listener is tracked for llTitle; the activity gets no field for that view.
   */
  private View llTitleView;

  /**
   * Each findRequiredView / findRequiredViewAsType call fails with an exception if the id is
   * absent from source or the view is not of the given class, so the layout and the activity's
   * field types must agree.
   */
  @UiThread
  public MorningCheckEnterActivity_ViewBinding(final MorningCheckEnterActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SWTImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.txtClazz = Utils.findRequiredViewAsType(source, R.id.txtClazz, "field 'txtClazz'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The text names both the field and the method so a failed lookup reports which binding needed
    // the view.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click's
    // dispatch has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onClick with the view itself, so the activity must
        // branch on the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSchool, "field 'btnSchool' and method 'onClick'");
    target.btnSchool = Utils.castView(view, R.id.btnSchool, "field 'btnSchool'", TextView.class);
    btnSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onClick'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", TextView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHospital, "field 'btnHospital' and method 'onClick'");
    target.btnHospital = Utils.castView(view, R.id.btnHospital, "field 'btnHospital'", TextView.class);
    btnHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTreatment, "field 'btnTreatment' and method 'onClick'");
    target.btnTreatment = Utils.castView(view, R.id.btnTreatment, "field 'btnTreatment'", ImageView.class);
    btnTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llDirection = Utils.findRequiredViewAsType(source, R.id.llDirection, "field 'llDirection'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.edtTreatment = Utils.findRequiredViewAsType(source, R.id.edtTreatment, "field 'edtTreatment'", EditText.class);
    target.edtTemperature = Utils.findRequiredViewAsType(source, R.id.edtTemperature, "field 'edtTemperature'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSub, "field 'ivSub' and method 'onClick'");
    target.ivSub = Utils.castView(view, R.id.ivSub, "field 'ivSub'", ImageView.class);
    ivSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llTitle is looked up only for its click listener; its description mentions the method alone
    // because no field receives it.
    view = Utils.findRequiredView(source, R.id.llTitle, "method 'onClick'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MorningCheckEnterActivity target = this.target;
    // A second unbind() fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer points at views of a discarded layout.
    target.ivAvatar = null;
    target.ivGender = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtClazz = null;
    target.txtDate = null;
    target.recyclerView = null;
    target.btnSave = null;
    target.btnSchool = null;
    target.btnHome = null;
    target.btnHospital = null;
    target.btnTreatment = null;
    target.llDirection = null;
    target.llAction = null;
    target.edtTreatment = null;
    target.edtTemperature = null;
    target.llInput = null;
    target.ivAdd = null;
    target.ivSub = null;

    // Each listener is removed because the anonymous listener captures target, which would
    // otherwise stay reachable from the view.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSchoolView.setOnClickListener(null);
    btnSchoolView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnHospitalView.setOnClickListener(null);
    btnHospitalView = null;
    btnTreatmentView.setOnClickListener(null);
    btnTreatmentView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubView.setOnClickListener(null);
    ivSubView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
