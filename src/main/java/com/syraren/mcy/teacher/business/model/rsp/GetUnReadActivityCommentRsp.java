/*
 * Pairs an activityID with a list of Comment entries. Both are set separately, so nothing here
 * checks that the comments belong to the given activityID.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Comment;

import java.util.List;

public class GetUnReadActivityCommentRsp {

    private String activityID;
    /**
     * 未读评论
     */
    private List<Comment> items;

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public List<Comment> getItems() {
        return items;
    }

    public void setItems(List<Comment> items) {
        this.items = items;
    }
}
