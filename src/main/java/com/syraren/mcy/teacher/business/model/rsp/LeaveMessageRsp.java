/*
 * Response body pairing an activity id with a single Comment; both are plain fields read and
 * written through getter and setter pairs, with no null checks.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Comment;

public class LeaveMessageRsp {

    private String activityId;
    /**
     * 新评论
     */
    private Comment comment;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
