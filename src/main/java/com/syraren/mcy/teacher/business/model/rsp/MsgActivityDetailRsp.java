/*
 * Response body wrapping one ActivityDetail for a class message's detail view; the object is
 * stored and returned unchanged, and null means it was never set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ActivityDetail;

public class MsgActivityDetailRsp {

    /**
     * 班级信息详情
     */
    private ActivityDetail activityDetail;

    /**
     * 获取班级信息详情
     *
     * @return
     */
    public ActivityDetail getActivityDetail() {
        return activityDetail;
    }

    /**
     * 设置班级信息详情
     *
     * @param activityDetail
     */
    public void setActivityDetail(ActivityDetail activityDetail) {
        this.activityDetail = activityDetail;
    }
}
