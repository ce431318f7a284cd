/*
 * Response body for the campus notification list; getNotifications returns the stored list itself,
 * so any change a caller makes to it is seen by every other holder of this response.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.CampusNotice;

import java.util.List;

public class CampusNoticeRsp {
    /**
     * 校园通知列表
     */
    private List<CampusNotice> notifications;

    /**
     * 获取校园通知列表
     *
     * @return
     */
    public List<CampusNotice> getNotifications() {
        return notifications;
    }

    /**
     * 设置校园通知列表
     *
     * @param notifications
     */
    public void setNotifications(List<CampusNotice> notifications) {
        this.notifications = notifications;
    }
}
