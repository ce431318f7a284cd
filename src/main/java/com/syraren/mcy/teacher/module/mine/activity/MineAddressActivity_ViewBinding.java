/*
 * Binds MineAddressActivity's rvAddressItem field to the view with that id and clears the field
 * again on unbind.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class MineAddressActivity_ViewBinding implements Unbinder {
    private MineAddressActivity target;

    public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
        this.target = target;

        target.rvAddressItem = Utils.findRequiredViewAsType(source, R.id.rvAddressItem, "field 'rvAddressItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineAddressActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddressItem = null;
    }
}
