package com.syraren.mcy.teacher.business.model;

/**
 * 请假审核记录: a row of the review lists, with the fields of the leave details it opens.
 */
public class LeaveReview extends LeaveDetails {
}
