/*
 * Wraps a single list of LeaveReview records; the getter returns the same list reference the
 * setter stored, or null before any set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.LeaveReview;

import java.util.List;

public class TeLeRecordRsp {

    private List<LeaveReview> leRecords;

    public List<LeaveReview> getLeRecords() {
        return leRecords;
    }

    public void setLeRecords(List<LeaveReview> leRecords) {
        this.leRecords = leRecords;
    }

}
