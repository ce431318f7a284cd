/*
 * Holds one child entry in a class's parent list: the student id, the child's name, sex and
 * picture, and childRelationship. All five fields are strings that start null and are set only
 * through setters, so sex and relationship are kept as given text rather than coded values, and
 * comparisons must match that text exactly.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 班级家长
 */
public class ParentsInformation {

    private String studentId;
    private String childName;
    private String childSex;
    private String childPic;
    private String childRelationship;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildSex() {
        return childSex;
    }

    public void setChildSex(String childSex) {
        this.childSex = childSex;
    }

    public String getChildPic() {
        return childPic;
    }

    public void setChildPic(String childPic) {
        this.childPic = childPic;
    }

    public String getChildRelationship() {
        return childRelationship;
    }

    public void setChildRelationship(String childRelationship) {
        this.childRelationship = childRelationship;
    }
}
