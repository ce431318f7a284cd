/*
 * Mutable bean of String fields in the du-prefixed group, including times, a flag, a phone and a
 * description, plus a list of picture strings. MedicationDate groups several of these under one
 * time range.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

public class MedicationApply {
	private String duStuName;
	private String duSno;
	private String duEndTime;
	private String duStartTime;
	private String duFlag;
	private String duUserPhone;
	private String duApplyTime;// recodetime
	private String duDesc;

	/**
	 * Plain Strings here, whereas LeaveDetails and CampusNotice hold RemotePhoto objects, so code
	 * shared across them cannot treat these lists alike.
	 */
	private List<String> picList;

	public String getDuSno() {
		return duSno;
	}

	public void setDuSno(String duSno) {
		this.duSno = duSno;
	}

	public String getDuStuName() {
		return duStuName;
	}

	public void setDuStuName(String duStuName) {
		this.duStuName = duStuName;
	}

	public String getDuStartTime() {
		return duStartTime;
	}

	public void setDuStartTime(String duStartTime) {
		this.duStartTime = duStartTime;
	}

	public String getDuEndTime() {
		return duEndTime;
	}

	public void setDuEndTime(String duEndTime) {
		this.duEndTime = duEndTime;
	}

	public String getDuDesc() {
		return duDesc;
	}

	public void setDuDesc(String duDesc) {
		this.duDesc = duDesc;
	}

	public String getDuApplyTime() {
		return duApplyTime;
	}

	public void setDuApplyTime(String duApplyTime) {
		this.duApplyTime = duApplyTime;
	}

	public String getDuFlag() {
		return duFlag;
	}

	public void setDuFlag(String duFlag) {
		this.duFlag = duFlag;
	}

	public String getDuUserPhone() {
		return duUserPhone;
	}

	public void setDuUserPhone(String duUserPhone) {
		this.duUserPhone = duUserPhone;
	}

	public List<String> getPicList() {
		return picList;
	}

	/**
	 * Keeps the caller's reference; no copy is made.
	 */
	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

}
