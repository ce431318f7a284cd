/*
 * Holds one class activity post as received, with its publisher, counts, likers, comments and
 * photos. Two helpers derive display data from the lists: sendOkString joins the likers' names and
 * getPicPaths collects large-photo URLs for preview.
 */
package com.syraren.mcy.teacher.business.model;

import com.syraren.photomanager.model.RemotePhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级动态
 */
public class ActivityDetail {

    private String id;
    private String classId;
    private String className;
    /**
     * 发布人
     */
    private String publisher;
    private String publisherId;
    /**
     * 发布人头像
     */
    private String teacherPic;
    private String content;
    /**
     * Raw time string; not parsed here.
     */
    private String pubTime;
    /**
     * 点赞数
     */
    private int okNum;
    /**
     * 当前用户是否已点赞
     */
    private boolean ok;
    /**
     * 当前用户是否已评论
     */
    private boolean comment;
    /**
     * 评论数
     */
    private int commentNum;
    /**
     * 点赞人
     */
    private List<LikeItem> peopleOfsendOk;
    /**
     * 评论
     */
    private List<Comment> commentList;
    /**
     * 图片
     */
    private List<RemotePhoto> picURLs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    /**
     * Stored apart from peopleOfsendOk, so this count need not equal that list's size.
     */
    public int getOkNum() {
        return okNum;
    }

    public void setOkNum(int okNum) {
        this.okNum = okNum;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    /**
     * Stored apart from commentList; nothing here keeps the two in step.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<LikeItem> getPeopleOfsendOk() {
        return peopleOfsendOk;
    }

    public void setPeopleOfsendOk(List<LikeItem> peopleOfsendOk) {
        this.peopleOfsendOk = peopleOfsendOk;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public List<RemotePhoto> getPicURLs() {
        return picURLs;
    }

    public void setPicURLs(List<RemotePhoto> picURLs) {
        this.picURLs = picURLs;
    }

    /**
     * 点赞人名字，以"、"隔开
     */
    public String sendOkString() {
        StringBuilder names = new StringBuilder();
        // peopleOfsendOk must not be null, since the loop reads it directly; an empty list gives
        // an empty string.
        for (LikeItem item : peopleOfsendOk) {
            // A separator goes before every name but the first, so likers A, B and C give "A、B、C".
            if (names.length() != 0) {
                names.append("、");
            }
            // A null name is appended as the text "null" by StringBuilder.
            names.append(item.getName());
        }
        return names.toString();
    }

    /**
     * 图片大图地址，供图片预览
     */
    public ArrayList<String> getPicPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // picURLs must not be null; an empty list returns an empty ArrayList.
        for (RemotePhoto photo : picURLs) {
            // Order follows picURLs, so index i in the result is photo i of the post.
            paths.add(photo.getBigPic());
        }
        return paths;
    }
}
