/*
 * Response body wrapping one ExDetail for a single exchange record, returned exactly as set and
 * null before that.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ExDetail;

public class CommodityExchRecDetailRsp {
    /**
     * 兑换物品记录详情
     */
    private ExDetail exDetail;

    public ExDetail getExDetail() {
        return exDetail;
    }

    public void setExDetail(ExDetail exDetail) {
        this.exDetail = exDetail;
    }
}
