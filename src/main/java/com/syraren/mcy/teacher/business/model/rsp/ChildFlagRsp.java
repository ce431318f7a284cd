/*
 * Response body listing children with symptoms as ChildSymptoms entries; the list is kept by
 * reference with no copy, and is null until setChildList is called.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ChildSymptoms;

import java.util.List;

public class ChildFlagRsp {
    /**
     * 症状幼儿列表
     */
    private List<ChildSymptoms> childList;

    /**
     * 获取症状幼儿列表
     *
     * @return
     */
    public List<ChildSymptoms> getChildList() {
        return childList;
    }

    /**
     * 设置 症状幼儿列表
     *
     * @param childList
     */
    public void setChildList(List<ChildSymptoms> childList) {
        this.childList = childList;
    }
}
