/*
 * Response body for one day's medication overview, holding MedicationApply entries in allRecord;
 * the list is stored by reference, so an empty list and null stay distinct.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.MedicationApply;

import java.util.List;

public class MedicationApplyDayRsp {
    /**
     * 当日投药概况
     */
    private List<MedicationApply> allRecord;

    /**
     * 获取当日投药概况
     *
     * @return
     */
    public List<MedicationApply> getAllRecord() {
        return allRecord;
    }

    /**
     * 设置当日投药概况
     *
     * @param allRecord
     */
    public void setAllRecord(List<MedicationApply> allRecord) {
        this.allRecord = allRecord;
    }
}
