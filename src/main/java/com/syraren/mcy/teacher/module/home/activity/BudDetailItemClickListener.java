/*
 * Opens the order detail screen for a tapped record whose type is 2, passing that record's order
 * number; taps on any other type do nothing.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.business.model.BudDetail;

/**
 * BudDetailActivity 列表条目 点击监听
 */

final class BudDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final BudDetailActivity activity;

    BudDetailItemClickListener(BudDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter must hold BudDetail items, otherwise this cast fails.
        BudDetail item = (BudDetail) adapter.getItem(position);
        if (item.getType() == 2) {
            OrderParticularsActivity.start(activity,item.getOrderNo());
        }
    }
}
