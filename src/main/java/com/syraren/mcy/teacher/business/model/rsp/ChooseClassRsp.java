/*
 * Response body carrying the list of Clazz classes to choose from; the setter stores the given
 * list as is, so an empty list and null remain distinct.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Clazz;

import java.util.List;

public class ChooseClassRsp {
    /**
     * 班级列表类
     */
    private List<Clazz> classInfoList;

    /**
     * 获取班级列表
     *
     * @return
     */
    public List<Clazz> getClassInfoList() {
        return classInfoList;
    }

    /**
     * 设置班级列表
     *
     * @param classInfoList
     */
    public void setClassInfoList(List<Clazz> classInfoList) {
        this.classInfoList = classInfoList;
    }
}
