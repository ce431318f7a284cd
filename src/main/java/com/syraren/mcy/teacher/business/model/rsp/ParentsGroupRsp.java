/*
 * Response body for the parents group list, held as ParentsInformation entries stored by
 * reference.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ParentsInformation;

import java.util.List;

public class ParentsGroupRsp {
    /**
     * 家长群组列表类
     */
    private List<ParentsInformation> ParentInfos;

    /**
     * 获取家长群组列表
     *
     * @return
     */
    public List<ParentsInformation> getParentInfos() {
        return ParentInfos;
    }

    /**
     * 设置家长群组列表
     *
     * @param parentInfos
     */
    public void setParentInfos(List<ParentsInformation> parentInfos) {
        // The field name differs from the parameter only by its capital first letter, so this
        // assignment needs no this. prefix.
        ParentInfos = parentInfos;
    }
}
