/*
 * Finds rvClass in the source view and assigns it to the activity. unbind clears the field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.work.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class ChooseClassActivity_ViewBinding implements Unbinder {
    private ChooseClassActivity target;

    public ChooseClassActivity_ViewBinding(ChooseClassActivity target, View source) {
        this.target = target;
        // Throws when the layout has no rvClass view or that view is not a RecyclerView.
        target.rvClass = Utils.findRequiredViewAsType(source, R.id.rvClass, "field 'rvClass'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvClass = null;
    }
}
