/*
 * Response body for leave statistics, holding one LeaveStatistical entry per class in classReport;
 * the list is stored and returned by reference, with no copy and no null check.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.LeaveStatistical;

import java.util.List;

public class LeaveStatisticalRsp  {
    /**
     * 请假班级列表
     */
    private List<LeaveStatistical> classReport;

    /**
     *获取请假班级列表
     *
     * @return
     */
    public List<LeaveStatistical> getClassReport() {
        return classReport;
    }

    /**
     * 设置 请假班级列表
     *
     * @param classReport
     */
    public void setClassReport(List<LeaveStatistical> classReport) {
        this.classReport = classReport;
    }
}
