/*
 * Response body for a set of MCRecord entries together with a record total.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.check.MCRecord;

import java.util.List;

public class MCRecordRsp {

    /**
     * 记录总数
     */
    private int total;
    /**
     * Nothing ties total to this list's size; each field is set on its own.
     */
    private List<MCRecord> stuRecordList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MCRecord> getStuRecordList() {
        return stuRecordList;
    }

    public void setStuRecordList(List<MCRecord> stuRecordList) {
        this.stuRecordList = stuRecordList;
    }
}
