/*
 * Fills each exchange-list row from a Commodity: a picture loaded from its URL, with a default
 * background set as placeholder, the name, the bud price, and a line giving how many people have
 * exchanged it.
 */
package com.syraren.mcy.teacher.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Commodity;

import java.util.List;

/**
 * 兑换商品列表
 */

public class CommodityExchangeAdapter extends BaseQuickAdapter {

    public CommodityExchangeAdapter(List data) {
        super(R.layout.mine_item_commodity_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Commodity commodity = (Commodity)item;
        SWTImageView commodityIconImg = helper.getView(R.id.imgCommodityIcon);
        commodityIconImg.setPlaceholderResourceId(R.drawable.mine_bud_exchange_default_bg);
        commodityIconImg.load(commodity.getPicURL());
        helper.setText(R.id.tvCommodityName, commodity.getName())
              .setText(R.id.tvBud, commodity.getExSpringBuds() + "")
              .setText(R.id.tvBudDiscount, "已有" + commodity.getExchNum() + "人兑换");
    }
}
