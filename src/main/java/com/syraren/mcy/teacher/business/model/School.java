/*
 * Holds the school data that User keeps as JSON text and returns from getSchoolModel: an int type,
 * the teacherTypes string and the list of Clazz entries.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

/**
 * 学校（User 的 school JSON）
 */
public class School {

    /**
     * 学校类型
     */
    private int type;
    /**
     * 教师类型（多个类型码连写，如 "23"）
     */
    private String teacherTypes;
    /**
     * 任教班级
     */
    private List<Clazz> clazzList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeacherTypes() {
        return teacherTypes;
    }

    public void setTeacherTypes(String teacherTypes) {
        this.teacherTypes = teacherTypes;
    }

    /**
     * Stays null unless set, including when the parsed text has no class list, so callers must
     * check before iterating.
     */
    public List<Clazz> getClazzList() {
        return clazzList;
    }

    public void setClazzList(List<Clazz> clazzList) {
        this.clazzList = clazzList;
    }
}
