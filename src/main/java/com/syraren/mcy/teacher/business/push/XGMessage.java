/*
 * Holds the custom JSON payload of a push message. The receiver parses that payload into this bean
 * with fastjson, then passes it through a local broadcast as a Serializable extra under KEY. cmd
 * decides how the message is handled, ext carries the details of the command, and unReadCnt
 * becomes the badge count of the notification.
 */
package com.syraren.mcy.teacher.business.push;

import java.io.Serializable;

public class XGMessage implements Serializable {

    /**
     * The extra key under which a message is put into broadcast intents and read back out of them.
     */
    public static final String KEY = "XGMessage";
    //未读消息总数
    private int unReadCnt;
    //消息的推送者
    private String senderId;
    //命令类型
    private CommandType cmd;

    //消息id
    private String id;
    //消息的具体内容
    private Ext ext;
    //消息的推送时间
    private String time;

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public void setUnReadCnt(int unReadCnt) {
        this.unReadCnt = unReadCnt;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public CommandType getCmd() {
        return cmd;
    }

    public void setCmd(CommandType cmd) {
        this.cmd = cmd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Ext is an inner, non-static class, so each instance belongs to an enclosing XGMessage. For
     * IGNORE_STUDENT, value goes in front of the refusal text of the notification and classId is
     * passed to the screen it opens.
     */
    public class Ext {
        private String childId;
        private String value;
        //学生所在班级(学生家长拒绝)
        private String classId;

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }

    /**
     * The receiver acts specially only on IGNORE_STUDENT and KiCK. Any other non-null value is
     * broadcast and then shown as a plain notification.
     */
    public enum CommandType {
        UNKNOWN,
        MSG,//消息
        ACTIVITY,//动态
        COMMENT,//评论
        REPLY,//回复
        KiCK,//踢人
        TAG,//标签
        WORK,//作业
        UNKNOWN2,//未知
        UNKNOWN3,//未知
        IGNORE_STUDENT//学生家长拒绝
    }

}
