/*
 * Plain data for one child's profile card; every field is a string kept as received, with no
 * parsing or checks.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 幼儿信息
 */
public class ChildInfo {

    private String id;
    /**
     * Kept alongside id; nothing here links the two.
     */
    private String studentId;
    private String picUrl;
    private String name;
    private String className;
    /**
     * Age text as given, not a number.
     */
    private String ageInf;
    /**
     * A free string; no set of values is enforced.
     */
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAgeInf() {
        return ageInf;
    }

    public void setAgeInf(String ageInf) {
        this.ageInf = ageInf;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
