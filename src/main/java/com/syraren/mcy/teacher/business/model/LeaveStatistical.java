/*
 * Carries one row of leave statistics for a class or for the whole school. All counts, including
 * studentCnt, attendance, leRecordCnt and lePersonTime, are held as text, so they are shown as
 * given and anything that sums or compares them must parse them first.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 请假统计
 */
public class LeaveStatistical {

    /**
     * 空串为全校
     */
    private String classId;
    /**
     * className is independent of classId, and nothing here keeps the two consistent when one
     * setter is called without the other.
     */
    private String className;
    private String studentCnt;
    private String attendance;
    private String leRecordCnt;
    private String lePersonTime;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentCnt() {
        return studentCnt;
    }

    public void setStudentCnt(String studentCnt) {
        this.studentCnt = studentCnt;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getLeRecordCnt() {
        return leRecordCnt;
    }

    public void setLeRecordCnt(String leRecordCnt) {
        this.leRecordCnt = leRecordCnt;
    }

    public String getLePersonTime() {
        return lePersonTime;
    }

    public void setLePersonTime(String lePersonTime) {
        this.lePersonTime = lePersonTime;
    }
}
