/*
 * Binds exchangeable commodities as cards showing an image, a name, a price in spring buds and how
 * many people have exchanged the item.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Commodity;

/**
 * 春芽兑换 适配器
 */

public class SpringBudExchangeAdapter extends BaseQuickAdapter {

    public SpringBudExchangeAdapter() {
        super(R.layout.found_item_bud_exchange_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Commodity commodity = (Commodity) item;
        SWTImageView imageView =(SWTImageView) helper.getView(R.id.ivGood);
        // The placeholder is set before load so the default background is in place for this
        // request.
        imageView.setPlaceholderResourceId(R.drawable.found_bud_exchange_default_bg);
        imageView.load(commodity.getPicURL());
        helper.setText(R.id.tvName, commodity.getName())
                .setText(R.id.tvBudPrice, commodity.getExSpringBuds() + "")
                .setText(R.id.tvExchangeNum, "已有 " + commodity.getExchNum() + " 人兑换");
    }

}
