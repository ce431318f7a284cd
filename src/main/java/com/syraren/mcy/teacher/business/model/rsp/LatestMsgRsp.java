/*
 * Response body carrying a list of Notices; the setter stores the given list reference and the
 * getter returns that same reference.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Notices;

import java.util.List;

/**
 * 最新消息: the newest entry of each kind (type 1 campus notice, 2 parent messages, 3 recipe).
 */
public class LatestMsgRsp {

    private List<Notices> notices;

    public List<Notices> getNotices() {
        return notices;
    }

    public void setNotices(List<Notices> notices) {
        this.notices = notices;
    }
}
