/*
 * Carries a Commodity list together with memo text. The two fields are independent, so a response
 * can hold memo with a null list or the reverse, and callers should check each.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Commodity;

import java.util.List;

public class CommodityRsp {

    /**
     * 商品列表
     */
    private List<Commodity> commodityList;
    /**
     * 兑换说明
     */
    private String memo;

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
