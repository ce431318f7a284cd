package com.syraren.mcy.teacher.module.common.base;

import android.view.View;

import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.c_2;

/**
 * Handler passed to refreshLayout.setPtrHandler in initList.
 */
final class RefreshHandler implements c_2 {
    final BaseListActivity activity;

    RefreshHandler(BaseListActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean a(View view) {
        return b_2.b(view);
    }

    /** {@inheritDoc} */
    @Override
    public final void a() {
        // Reloads the list from page 1.
        activity.reload();
    }
}
