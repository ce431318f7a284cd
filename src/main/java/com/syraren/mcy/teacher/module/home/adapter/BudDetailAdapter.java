/*
 * Binds BudDetail records to rows showing a signed bud count, the operator's name and the
 * operation time.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.BudDetail;

public class BudDetailAdapter extends BaseQuickAdapter {

    public BudDetailAdapter() {
        super(R.layout.found_item_bud_detail,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BudDetail detail = (BudDetail)item;
        // Type 2 is shown as a decrease and type 1 as an increase, so type 1 with springBuds 5
        // shows "+ 5". Any other type leaves tvBudCount as the recycled row had it.
        if(detail.getType() == 2) {
            helper.setText(R.id.tvBudCount,"- " + detail.getSpringBuds());
        }else if(detail.getType() == 1) {
            helper.setText(R.id.tvBudCount,"+ " + detail.getSpringBuds());
        }
        helper.setText(R.id.tvBudName,detail.getOperName())
                .setText(R.id.tvBudDate,detail.getOperTime());

    }
}
