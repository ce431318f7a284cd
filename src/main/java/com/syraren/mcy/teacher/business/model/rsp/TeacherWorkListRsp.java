/*
 * Wraps one list of WorkDates entries behind a getter and setter, returning null until
 * setWorkDates is called.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.WorkDates;

import java.util.List;

public class TeacherWorkListRsp {

    private List<WorkDates> workDates;

    public List<WorkDates> getWorkDates() {
        return workDates;
    }

    public void setWorkDates(List<WorkDates> workDates) {
        this.workDates = workDates;
    }
}
