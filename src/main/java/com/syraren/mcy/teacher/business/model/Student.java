/*
 * Holds one child shown in morning-check lists: id, name, age, sex, class name, picture and
 * mcCurDate. It implements Serializable, and every field is a String, which is serializable, so an
 * instance can go through Java serialization whole; age and the date stay as given text and must
 * be parsed before arithmetic or comparison.
 */
package com.syraren.mcy.teacher.business.model;

import java.io.Serializable;

/**
 * 晨检幼儿
 */
public class Student implements Serializable {

    private String studentId;
    private String name;
    /**
     * Because age is text, sorting by it compares characters: "10" sorts before "9".
     */
    private String age;
    private String sex;
    private String className;
    private String pic;
    /**
     * 今日晨检时间
     */
    private String mcCurDate;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMcCurDate() {
        return mcCurDate;
    }

    public void setMcCurDate(String mcCurDate) {
        this.mcCurDate = mcCurDate;
    }
}
