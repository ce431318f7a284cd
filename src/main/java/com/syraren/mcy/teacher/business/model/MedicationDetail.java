/*
 * Holds one medication request: the phone, student name, start and end times, usage description
 * and apply time, plus a list of file strings and a list of TeacherDomain records. The nested
 * TeacherDomain pairs a name with a time for each entry. Both lists are stored and returned by
 * reference, so a caller that changes the list from getFiles or getTeacherDomain changes this
 * object directly.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

/**
 * 喂药申请详情
 */
public class MedicationDetail {

    private String id;
    private String phone;
    private String stuName;
    /**
     * startTime and endTime are plain strings, and nothing here checks that the end follows the
     * start, so any such check belongs to the caller.
     */
    private String startTime;
    private String endTime;
    private String drugUseDesc;
    private String applyTime;
    /**
     * 药品图片
     */
    private List<String> files;
    /**
     * 喂药记录
     */
    private List<TeacherDomain> teacherDomain;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDrugUseDesc() {
        return drugUseDesc;
    }

    public void setDrugUseDesc(String drugUseDesc) {
        this.drugUseDesc = drugUseDesc;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Returns null, not an empty list, until setFiles is called, so callers should check before
     * iterating.
     */
    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<TeacherDomain> getTeacherDomain() {
        return teacherDomain;
    }

    public void setTeacherDomain(List<TeacherDomain> teacherDomain) {
        this.teacherDomain = teacherDomain;
    }

    /**
     * 喂药老师
     */
    public static class TeacherDomain {
        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
