/*
 * A class the teacher belongs to, with the teacher's role in it. It is Serializable, so it can be
 * put into Intent extras or Bundles.
 */
package com.syraren.mcy.teacher.business.model;

import java.io.Serializable;

/**
 * 班级
 */
public class Clazz implements Serializable {

    private String id;
    private String name;
    /**
     * 在该班的职位
     */
    private String teacherTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Role name as display text.
     */
    public String getTeacherTypeName() {
        return teacherTypeName;
    }

    public void setTeacherTypeName(String teacherTypeName) {
        this.teacherTypeName = teacherTypeName;
    }
}
