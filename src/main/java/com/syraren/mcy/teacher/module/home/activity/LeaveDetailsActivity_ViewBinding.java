/*
 * Connects LeaveDetailsActivity's view fields to views found under a root view and sends clicks on
 * the review button and the contact-parent row to the activity's onClick. The constructor does all
 * lookups and listener setup. unbind reverses this and may run only once.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.PhotoGridView;

/**
 * Created by ButterKnife.bind for the activity; the returned Unbinder is what callers later
 * unbind.
 */
public class LeaveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that bindings are already cleared.
     */
    private LeaveDetailsActivity target;

    /**
     * Both click views are kept so unbind can remove their listeners; the contact row has no field
     * on the activity.
     */
    private View btnReviewView;
    private View contactParentView;

    public LeaveDetailsActivity_ViewBinding(LeaveDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail; the quoted text names the
        // field in that error.
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
        target.tvLeaveDateS = Utils.findRequiredViewAsType(source, R.id.tvLeaveDateS, "field 'tvLeaveDateS'", TextView.class);
        target.tvLeaveDateE = Utils.findRequiredViewAsType(source, R.id.tvLeaveDateE, "field 'tvLeaveDateE'", TextView.class);
        target.tvLeaveDay = Utils.findRequiredViewAsType(source, R.id.tvLeaveDay, "field 'tvLeaveDay'", TextView.class);
        target.tvLeaveWhy = Utils.findRequiredViewAsType(source, R.id.tvLeaveWhy, "field 'tvLeaveWhy'", TextView.class);
        target.tvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tvSubmitDate, "field 'tvSubmitDate'", TextView.class);
        target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tvReviewDate, "field 'tvReviewDate'", TextView.class);
        target.tvReviewPeople = Utils.findRequiredViewAsType(source, R.id.tvReviewPeople, "field 'tvReviewPeople'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", PhotoGridView.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.llReview, "field 'llReview'", LinearLayout.class);
        target.llReviewPeople = Utils.findRequiredViewAsType(source, R.id.llReviewPeople, "field 'llReviewPeople'", LinearLayout.class);
        // btnReview is both a field and a click target, so it is found once, cast for the field,
        // and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btnReview, "field 'btnReview' and method 'onClick'");
        target.btnReview = Utils.castView(view, R.id.btnReview, "field 'btnReview'", Button.class);
        btnReviewView = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap does not post the review request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The contact row is looked up only to attach the listener; the activity holds no field
        // for it.
        view = Utils.findRequiredView(source, R.id.llContactParent, "method 'onClick'");
        contactParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveDetailsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStudentName = null;
        target.tvLeaveType = null;
        target.tvLeaveDateS = null;
        target.tvLeaveDateE = null;
        target.tvLeaveDay = null;
        target.tvLeaveWhy = null;
        target.tvSubmitDate = null;
        target.tvReviewDate = null;
        target.tvReviewPeople = null;
        target.gvPhoto = null;
        target.llReview = null;
        target.llReviewPeople = null;
        target.btnReview = null;

        // Removing the listeners stops the views from keeping references that lead back to the
        // activity.
        btnReviewView.setOnClickListener(null);
        btnReviewView = null;
        contactParentView.setOnClickListener(null);
        contactParentView = null;
    }
}
