package com.syraren.mcy.teacher.module.common.base;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Handler passed to refreshLayout.setPtrHandler in BaseListActivity.initList and
 * BaseListFragment.onCreateView (刷新头部的触发事件).
 */
final class RefreshHandler implements PtrHandler {
    final BaseListActivity activity;

    final BaseListFragment listFragment;

    RefreshHandler(BaseListActivity activity) {
        this.activity = activity;
        this.listFragment = null;
    }

    RefreshHandler(BaseListFragment listFragment) {
        this.activity = null;
        this.listFragment = listFragment;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
    }

    /** {@inheritDoc} */
    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads the list from page 1: reload() on the owning activity, refresh() on the owning
        // fragment.
        if (activity != null) {
            activity.reload();
        } else {
            this.listFragment.refresh();
        }
    }
}
