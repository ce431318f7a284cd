/*
 * Response body bundling a list of ActivityDetail entries with a user name and a user picture
 * string; the three fields are independent and have plain accessors.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ActivityDetail;

import java.util.List;

public class MsgActivityItemRsp {

    private List<ActivityDetail> activityList;
    /**
     * Holds whatever picture string the response carries; nothing here checks or resolves it.
     */
    private String userBigPic;
    private String userName;

    public List<ActivityDetail> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityDetail> activityList) {
        this.activityList = activityList;
    }

    public String getUserBigPic() {
        return userBigPic;
    }

    public void setUserBigPic(String userBigPic) {
        this.userBigPic = userBigPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
