/*
 * Wraps the Symptom list of one morning-check detail; the list stays null until set, so callers
 * must check before iterating.
 */
package com.syraren.mcy.teacher.business.model.check;

import java.util.List;

/**
 * 晨检详情
 */
public class MCDetailRsp {

    private List<Symptom> symptomList;

    public List<Symptom> getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(List<Symptom> symptomList) {
        this.symptomList = symptomList;
    }
}
