package com.syraren.mcy.teacher.module.common.base;

import android.view.View;

import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.c_2;

/**
 * 刷新头部的触发事件
 */
final class RefreshHandler implements c_2 {

    final BaseListFragment listFragment;

    RefreshHandler(BaseListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public boolean a(View content) {
        return b_2.b(content);
    }

    /**
     * Pulling down reloads from page 1 through refresh() on the owning fragment.
     */
    @Override
    public void a() {
        this.listFragment.refresh();
    }
}
