/*
 * Response body for leave records grouped by class. It holds a list of LeRecordViews, each giving
 * one class's name, ID, leave count and sign-in flag. All per-class values, the count included,
 * are Strings, so numeric use needs parsing first.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class ClassLeRecordRsp {

    /**
     * 请假记录列表
     */
    private List<LeRecordViews> leRecordViews;

    /**
     * 获取请假记录列表
     *
     * @return
     */
    public List<LeRecordViews> getLeRecordViews() {
        return leRecordViews;
    }

    /**
     * 设置请假记录列表
     *
     * @param leRecordViews
     */
    public void setLeRecordViews(List<LeRecordViews> leRecordViews) {
        this.leRecordViews = leRecordViews;
    }

    /**
     * One class's leave summary; leCount and isFlag are text, not numbers or booleans, and the
     * accessors pass them through unchanged.
     */
    public static class LeRecordViews {


        /**
         * 请假班级名称
         */
        private String className;

        /**
         * 请假班级ID
         */
        private String classId;

        /**
         * 已请假数
         */
        private String leCount;

        /**
         * 是否签到
         */
        private String isFlag;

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

        /**
         * Returns the count as sent, for example "3"; Integer.parseInt throws
         * NumberFormatException for null or non-numeric text.
         */
        public String getLeCount() {
            return leCount;
        }

        public void setLeCount(String leCount) {
            this.leCount = leCount;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(String isFlag) {
            this.isFlag = isFlag;
        }
    }
}
