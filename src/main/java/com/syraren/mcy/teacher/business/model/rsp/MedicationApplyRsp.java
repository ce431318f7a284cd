/*
 * Response body for monthly medication statistics, holding MedicationDate entries in allRecord;
 * MedicationApplyDayRsp uses the same field name with a different element type.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.MedicationDate;

import java.util.List;

public class MedicationApplyRsp {
    /**
     * 月统计投药类
     */
    private List<MedicationDate> allRecord;

    /**
     * 获取月统计投药表
     *
     * @return
     */
    public List<MedicationDate> getAllRecord() {
        return allRecord;
    }

    /**
     * 设置月统计投药表
     *
     * @param allRecord
     */
    public void setAllRecord(List<MedicationDate> allRecord) {
        this.allRecord = allRecord;
    }
}
