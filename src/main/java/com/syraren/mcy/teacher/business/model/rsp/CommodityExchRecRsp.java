/*
 * Response body holding the exchange-record list as ItemRec entries; the list is stored by
 * reference and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ItemRec;

import java.util.List;

public class CommodityExchRecRsp {
    /**
     * 兑换物品记录列表
     */
    private List<ItemRec> itemRecList;

    public List<ItemRec> getItemRecList() {
        return itemRecList;
    }

    public void setItemRecList(List<ItemRec> itemRecList) {
        this.itemRecList = itemRecList;
    }
}
