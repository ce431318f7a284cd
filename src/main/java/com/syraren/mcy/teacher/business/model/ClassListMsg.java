/*
 * One class entry in the message list: class id, name, picture URL and a read flag.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 班级消息
 */
public class ClassListMsg {

    private String classId;
    private String className;
    private String classPic;
    /**
     * 是否已读
     */
    private int isRead;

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

    public String getClassPic() {
        return classPic;
    }

    public void setClassPic(String classPic) {
        this.classPic = classPic;
    }

    /**
     * An int rather than a boolean; nothing here checks which values it holds.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
