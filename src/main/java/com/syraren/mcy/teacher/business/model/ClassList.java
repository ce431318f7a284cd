/*
 * Local row for a class, built only through the all-fields constructor; its id is an int, unlike
 * Clazz's string id.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 班级（本地数据库 CLASS_LIST 表的实体，见 ClassListDao）
 */
public class ClassList {

    private int id;
    private String name;
    private String schoolId;

    /**
     * There is no no-argument constructor, so every ClassList needs all three values up front.
     */
    public ClassList(int id, String name, String schoolId) {
        this.id = id;
        this.name = name;
        this.schoolId = schoolId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
