/*
 * Assigns StudentSymptomActivity's three bound view fields from views found by id in a source
 * view, and nulls them again on unbind. The activity keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroy.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class StudentSymptomActivity_ViewBinding implements Unbinder {
    private StudentSymptomActivity target;

    public StudentSymptomActivity_ViewBinding(StudentSymptomActivity target, View source) {
        this.target = target;

        // Each lookup is required. findRequiredViewAsType throws if the id is missing or the view
        // has another type, and the quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.rlClass = Utils.findRequiredViewAsType(source, R.id.rlClass, "field 'rlClass'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        StudentSymptomActivity target = this.target;
        // Clearing target here makes any second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.tvClassName = null;
        target.rlClass = null;
    }
}
