/*
 * One comment on a class activity post, as held in ActivityDetail's comment list: who wrote it,
 * the text and the time.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 动态评论
 */
public class Comment {

    /**
     * 评论人 id
     */
    private String sendId;
    /**
     * 评论人
     */
    private String sendName;
    /**
     * 评论内容
     */
    private String comment;
    /**
     * 评论时间
     */
    private String pubTime;

    /**
     * sendId identifies the writer, while sendName is the text shown.
     */
    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Raw time string; not parsed here.
     */
    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }
}
