package com.syraren.mcy.teacher.business.model;

/**
 * 请假审核记录
 */
public class LeaveReview {

    private String leaveId;
    private String studentName;
    private String leStartTime;
    private String leEndTime;
    /**
     * 请假申请状态
     */
    private String leFlag;
    private String isDel;

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getLeStartTime() {
        return leStartTime;
    }

    public void setLeStartTime(String leStartTime) {
        this.leStartTime = leStartTime;
    }

    public String getLeEndTime() {
        return leEndTime;
    }

    public void setLeEndTime(String leEndTime) {
        this.leEndTime = leEndTime;
    }

    public String getLeFlag() {
        return leFlag;
    }

    public void setLeFlag(String leFlag) {
        this.leFlag = leFlag;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }
}
