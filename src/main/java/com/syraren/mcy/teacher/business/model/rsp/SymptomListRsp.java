/*
 * Response body combining the list of Symptom choices with a StuRecordToday record; either stays
 * null until its setter is called.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.check.StuRecordToday;
import com.syraren.mcy.teacher.business.model.check.Symptom;

import java.util.List;

public class SymptomListRsp {

    private List<Symptom> symptomList;
    /**
     * 今日晨检记录
     */
    private StuRecordToday stuRecordToday;

    public List<Symptom> getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(List<Symptom> symptomList) {
        this.symptomList = symptomList;
    }

    public StuRecordToday getStuRecordToday() {
        return stuRecordToday;
    }

    public void setStuRecordToday(StuRecordToday stuRecordToday) {
        this.stuRecordToday = stuRecordToday;
    }
}
