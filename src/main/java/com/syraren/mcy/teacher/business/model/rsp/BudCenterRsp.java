/*
 * Combines a SpringBud level summary, a nickName and a list of Commodity entries in one response.
 * Each part is set separately, so binf or commodityList can be null on its own, and callers should
 * check each before use.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Commodity;
import com.syraren.mcy.teacher.business.model.SpringBud;

import java.util.List;

public class BudCenterRsp {

    /**
     * 花蕾等级
     */
    private SpringBud binf;
    private String nickName;
    /**
     * 可兑换商品
     */
    private List<Commodity> commodityList;

    public SpringBud getBinf() {
        return binf;
    }

    public void setBinf(SpringBud binf) {
        this.binf = binf;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }
}
