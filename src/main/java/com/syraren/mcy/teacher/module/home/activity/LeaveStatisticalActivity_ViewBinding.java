/*
 * Assigns LeaveStatisticalActivity's recycler view field from a root view. unbind clears it, and
 * only one unbind is allowed.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class LeaveStatisticalActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used to detect a repeated unbind.
     */
    private LeaveStatisticalActivity target;

    public LeaveStatisticalActivity_ViewBinding(LeaveStatisticalActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaveStatisticalActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
