/*
 * Combines one ChildInfo with a list of ParentInfo for that child. Each is set separately and
 * either can be null, so callers should check both before reading the parents' activated and send
 * flags.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ChildInfo;
import com.syraren.mcy.teacher.business.model.ParentInfo;

import java.util.List;

public class GetUserInfoRsp {

    private ChildInfo childInfo;
    private List<ParentInfo> parentInfos;

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }

    public List<ParentInfo> getParentInfos() {
        return parentInfos;
    }

    public void setParentInfos(List<ParentInfo> parentInfos) {
        this.parentInfos = parentInfos;
    }
}
