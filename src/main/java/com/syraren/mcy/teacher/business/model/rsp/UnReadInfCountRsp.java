/*
 * Pairs an overall count with a list of MsgType entries, both exposed through plain accessors.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.MsgType;

import java.util.List;

public class UnReadInfCountRsp {

    /**
     * The count is held as a String, so callers needing a number must parse it; it is null until
     * set.
     */
    private String allCount;
    private List<MsgType> notifyType;

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public List<MsgType> getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(List<MsgType> notifyType) {
        this.notifyType = notifyType;
    }
}
