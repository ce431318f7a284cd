/*
 * Binds exchange records as a vertical timeline whose rows show the commodity name, the operation
 * time and the amount spent.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ItemRec;

/**
 * 兑换记录 适配器
 */

public class ExchangeRecordAdapter extends BaseQuickAdapter {

    public ExchangeRecordAdapter() {
        super(R.layout.found_item_bud_record, null);
    }

    /**
     * 添加数据适配器
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ItemRec record = (ItemRec) item;
        // The amount is shown as a deduction, so a record of 20 reads "-20".
        helper.setText(R.id.tvBudCount, record.getCommodityName())
                .setText(R.id.tvBudName, record.getOperTime())
                .setText(R.id.tvCount, "-" + record.getSpringBuds());
        // Both branches set both lines because holders are recycled: the first row shows only the
        // top connector and every later row only the centre one.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.lineTop).setVisibility(View.VISIBLE);
            helper.getView(R.id.lineCentre).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lineTop).setVisibility(View.GONE);
            helper.getView(R.id.lineCentre).setVisibility(View.VISIBLE);
        }
    }
}
