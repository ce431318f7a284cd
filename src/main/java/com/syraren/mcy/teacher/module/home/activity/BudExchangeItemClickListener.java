/*
 * On a commodity tap, reads the Commodity at that position and starts CommodityExchangeActivity
 * with its id under the "code" extra, using the owning activity as context.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.business.model.Commodity;

/**
 * 列表条目的点击监听
 */

final class BudExchangeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BudExchangeActivity activity;

    BudExchangeItemClickListener(BudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取到条目的代码
        Commodity item = (Commodity) adapter.getItem(position);
        String code = item.getId();

        // 跳转到兑换详情界面，并把返回的条目代码传递过去
        Intent intent = new Intent(activity,CommodityExchangeActivity.class);
        // The receiving screen must read this same "code" key.
        intent.putExtra("code",code);
        activity.startActivity(intent);
    }
}
