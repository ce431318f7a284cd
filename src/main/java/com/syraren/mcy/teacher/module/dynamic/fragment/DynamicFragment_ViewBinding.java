/*
 * Sets rvDynamic from the inflated source view at construction. unbind clears both that field and
 * the stored fragment, so a second call to unbind throws an IllegalStateException.
 */
package com.syraren.mcy.teacher.module.dynamic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment fragment;

    public DynamicFragment_ViewBinding(DynamicFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rvDynamic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DynamicFragment fragment = this.fragment;
        // A null fragment means unbind has already run once.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.rvDynamic = null;
        }
    }
}
