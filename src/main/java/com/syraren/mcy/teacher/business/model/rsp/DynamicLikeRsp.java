/*
 * Response to a like action, pairing the liked activity's ID with the LikeItem for the person who
 * liked it. Both values are stored as given, with no check that they belong together, and each is
 * null until its setter runs.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.LikeItem;

public class DynamicLikeRsp {
    /**
     * 点击赞活动ID
     */
    private String activityId;

    /**
     * 点赞人
     */
    private LikeItem peopleOfsendOk;

    /**
     * 获取点赞ID
     *
     * @return
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * 设置点赞ID
     *
     * @param activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 获取点赞人
     *
     * @return
     */

    public LikeItem getPeopleOfsendOk() {
        return peopleOfsendOk;
    }

    /**
     * 设置点赞人
     *
     * @param peopleOfsendOk
     */

    public void setPeopleOfsendOk(LikeItem peopleOfsendOk) {
        this.peopleOfsendOk = peopleOfsendOk;
    }
}
