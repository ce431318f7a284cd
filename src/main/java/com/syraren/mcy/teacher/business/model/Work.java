/*
 * Holds one homework entry: the homework, class and subject fields, the publisher's id and name, a
 * time and content, and a list of RemotePhoto pictures. Fields are independent strings set through
 * setters, so the class id and name, or the user id and name, can drift apart if only one of a
 * pair is updated.
 */
package com.syraren.mcy.teacher.business.model;

import com.syraren.photomanager.model.RemotePhoto;

import java.util.List;

/**
 * 作业
 */
public class Work {

    private String homeWorkId;
    private String classId;
    private String className;
    private String subjectName;
    /**
     * 发布人 id
     */
    private String userId;
    private String userName;
    private String time;
    private String content;
    /**
     * picList is returned by reference and stays null until setPicList is called; adding photos to
     * the returned list changes this Work directly.
     */
    private List<RemotePhoto> picList;

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<RemotePhoto> getPicList() {
        return picList;
    }

    public void setPicList(List<RemotePhoto> picList) {
        this.picList = picList;
    }
}
