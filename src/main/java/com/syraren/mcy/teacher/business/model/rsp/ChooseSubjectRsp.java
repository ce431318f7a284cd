/*
 * Wraps the Subject list to choose from; it stays null until set and is returned by reference, so
 * edits through the getter change this response.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Subject;

import java.util.List;

public class ChooseSubjectRsp {

    /**
     * 科目列表
     */
    private List<Subject> subjectList;

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }
}
