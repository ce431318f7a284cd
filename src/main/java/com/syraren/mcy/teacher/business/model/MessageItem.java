/*
 * Summarises one message conversation: the parent and child ids, the child's name, role, parentSex
 * and picBigUrl, an unread count, and the last message with its time. Fields are set only through
 * setters with no checks, so the row shows whatever the setters last received.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 家长留言会话
 */
public class MessageItem {

    private String parentId;
    private String childId;
    private String childName;
    private String role;
    private String parentSex;
    private String picBigUrl;
    /**
     * 未读数
     */
    private int unMsgCount;
    private String lastMsg;
    /**
     * lastMsgTime is text, so sorting conversations by it depends on the string format it was
     * given.
     */
    private String lastMsgTime;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getParentSex() {
        return parentSex;
    }

    public void setParentSex(String parentSex) {
        this.parentSex = parentSex;
    }

    public String getPicBigUrl() {
        return picBigUrl;
    }

    public void setPicBigUrl(String picBigUrl) {
        this.picBigUrl = picBigUrl;
    }

    public int getUnMsgCount() {
        return unMsgCount;
    }

    public void setUnMsgCount(int unMsgCount) {
        this.unMsgCount = unMsgCount;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
