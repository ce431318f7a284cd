/*
 * Response body wrapping one LeaveDetails record for a single leave request; getLeRecordDtl
 * returns the stored object itself, or null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.LeaveDetails;

public class LeaveDetailsRsp {

    /**
     * 请假详情信息
     */
    private LeaveDetails leRecordDtl;

    /**
     * 获取 请假详情信息
     *
     * @return
     */
    public LeaveDetails getLeRecordDtl() {
        return leRecordDtl;
    }

    /**
     * 设置 请假详情信息
     *
     * @param leRecordDtl
     */
    public void setLeRecordDtl(LeaveDetails leRecordDtl) {
        this.leRecordDtl = leRecordDtl;
    }
}
