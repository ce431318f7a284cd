/*
 * Response body wrapping one MedicationDetail for a single medication request; the getter returns
 * the stored object itself, or null if setDrugApplyDetail was never called.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.MedicationDetail;

public class PharmacyApplyDetailsRsp {

    /**
     * 投药记录详情类
     */
    private MedicationDetail drugApplyDetail;

    public MedicationDetail getDrugApplyDetail() {
        return drugApplyDetail;
    }

    /**
     * 设置投药详情
     *
     * @param drugApplyDetail
     */
    public void setDrugApplyDetail(MedicationDetail drugApplyDetail) {
        this.drugApplyDetail = drugApplyDetail;
    }
}
