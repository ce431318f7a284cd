/*
 * Response body carrying the class message list as ClassListMsg entries; getClassMsgViews returns
 * the same list object that was set, or null before any set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.ClassListMsg;

import java.util.List;

public class ClassMsgListRsp {

    /**
     * 班级信息列表
     */
    private List<ClassListMsg> classMsgViews;

    /**
     * 获取班级信息列表
     *
     * @return
     */
    public List<ClassListMsg> getClassMsgViews() {
        return classMsgViews;
    }

    /**
     * 设置班级信息列表
     *
     * @param classMsgViews
     */
    public void setClassMsgViews(List<ClassListMsg> classMsgViews) {
        this.classMsgViews = classMsgViews;
    }
}
