/*
 * Links the detail activity's text views, lists and finish button to the inflated layout. It
 * routes clicks on the finish button and the contact row to the activity's onClick. Both click
 * views are kept so that unbind can detach their listeners before every bound field is cleared.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MedicationDetailsActivity_ViewBinding implements Unbinder {
  private MedicationDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from it.
   */
  private View btnMedicationView;

  private View llContactView;

  public MedicationDetailsActivity_ViewBinding(final MedicationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is of another type; the
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    target.tvMedicineContent = Utils.findRequiredViewAsType(source, R.id.tvMedicineContent, "field 'tvMedicineContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.rvMedicineMan = Utils.findRequiredViewAsType(source, R.id.rvMedicineMan, "field 'rvMedicineMan'", RecyclerView.class);
    // The finish button is both a field and a click target. It is looked up once as a plain view,
    // then cast for the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.btnMedication, "field 'btnMedication' and method 'onClick'");
    target.btnMedication = Utils.castView(view, R.id.btnMedication, "field 'btnMedication'", Button.class);
    btnMedicationView = view;
    // The debouncing listener drops a tap that arrives before the main thread has run its next
    // queued task after an earlier click, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The contact row has only a click handler and no field, so it is not cast.
    view = Utils.findRequiredView(source, R.id.llContact, "method 'onClick'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicationDetailsActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvInstructions = null;
    target.tvMedicineContent = null;
    target.recyclerView = null;
    target.tvApplyDate = null;
    target.tvRecord = null;
    target.rvMedicineMan = null;
    target.btnMedication = null;

    // The listeners are removed so that these views no longer hold the activity after unbind.
    btnMedicationView.setOnClickListener(null);
    btnMedicationView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
  }
}
