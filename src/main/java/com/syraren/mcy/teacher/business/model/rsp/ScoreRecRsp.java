/*
 * Response body holding the points record list as BudDetail entries; the list is stored by
 * reference and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.BudDetail;

import java.util.List;

public class ScoreRecRsp {
    /**
     * 积分记录列表
     */
    private List<BudDetail> itemRecList;

    public List<BudDetail> getItemRecList() {
        return itemRecList;
    }

    public void setItemRecList(List<BudDetail> itemRecList) {
        this.itemRecList = itemRecList;
    }
}
