/*
 * Assigns LeaveStudentActivity's search box, class name, list and empty-message fields from a root
 * view and forwards search-icon clicks to the activity's no-argument onClick. unbind clears the
 * fields and the listener and may run only once.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class LeaveStudentActivity_ViewBinding implements Unbinder {
    private LeaveStudentActivity target;

    /**
     * Kept only so unbind can remove its listener; the activity has no field for the icon.
     */
    private View searchIconView;

    public LeaveStudentActivity_ViewBinding(LeaveStudentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has another type.
        target.search = Utils.findRequiredViewAsType(source, R.id.Search, "field 'search'", EditText.class);
        target.tvClazzName = Utils.findRequiredViewAsType(source, R.id.tvClazzName, "field 'tvClazzName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNotName = Utils.findRequiredViewAsType(source, R.id.tvNotName, "field 'tvNotName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSearchIcon, "method 'onClick'");
        searchIconView = view;
        // Debouncing ignores a click that arrives right after another, so a double tap sends one
        // search, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because the activity's handler takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        LeaveStudentActivity target = this.target;
        // A repeated unbind throws, since target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.tvClazzName = null;
        target.recyclerView = null;
        target.tvNotName = null;

        // Clearing the listener stops the icon from keeping a reference that leads back to the
        // activity.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
    }
}
