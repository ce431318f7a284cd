/*
 * Response body wrapping one CommodityExchangeDetail that describes an exchangeable item; the
 * accessors store and return that object unchanged, and it is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.CommodityExchangeDetail;

public class CommodityDetailRsp {
    /**
     * 兑换物品详情
     */
    private CommodityExchangeDetail commodityDetail;

    public CommodityExchangeDetail getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(CommodityExchangeDetail commodityDetail) {
        this.commodityDetail = commodityDetail;
    }
}
