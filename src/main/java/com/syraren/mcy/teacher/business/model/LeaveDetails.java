/*
 * Mutable bean for one leave record: a parent phone, student and teacher identity, start, end and
 * update times as Strings, a type and status code, a description, a float duration and photos.
 * Each accessor reads or writes one field directly, so no rule such as start preceding end is
 * enforced here.
 */
package com.syraren.mcy.teacher.business.model;

import com.syraren.photomanager.model.RemotePhoto;

import java.util.List;

/**
 * 请假详情
 *
 */
public class LeaveDetails {

	private String parentPhone;
	private String registerTime;
	/**
	 * Start and end times are unparsed Strings, so their ordering and format must be checked by
	 * whoever sets them.
	 */
	private String leStartTime;
	private String leType; // 事假或者病假
	private String leFlag;// 请假申请状态
	private String leEndTime;
	private String leDesc;
	private String leUpdateTime;
	private String leTimeDes;
	/**
	 * A String here, unlike the boolean isDel of CampusNotice, so checks against it must compare
	 * text rather than test a boolean.
	 */
	private String isDel;
	/**
	 * A float, so fractional amounts such as 0.5 fit; it is 0.0 when never set.
	 */
	private float leTimeSize;
	private String studentName;
	private String leaveId;
	private String leTeacherId;
	private String leTeacherName;
	private List<RemotePhoto> picList;

	public String getLeaveId() {
		return leaveId;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getLeStartTime() {
		return leStartTime;
	}

	public void setLeStartTime(String leStartTime) {
		this.leStartTime = leStartTime;
	}

	public String getLeEndTime() {
		return leEndTime;
	}

	public void setLeEndTime(String leEndTime) {
		this.leEndTime = leEndTime;
	}

	public String getLeFlag() {
		return leFlag;
	}

	public void setLeFlag(String leFlag) {
		this.leFlag = leFlag;
	}

	public String getIsDel() {
		return isDel;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public float getLeTimeSize() {
		return leTimeSize;
	}

	public void setLeTimeSize(float leTimeSize) {
		this.leTimeSize = leTimeSize;
	}

	public String getLeDesc() {
		return leDesc;
	}

	public void setLeDesc(String leDesc) {
		this.leDesc = leDesc;
	}

	public String getLeType() {
		return leType;
	}

	public void setLeType(String leType) {
		this.leType = leType;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getParentPhone() {
		return parentPhone;
	}

	public void setParentPhone(String parentPhone) {
		this.parentPhone = parentPhone;
	}

	public String getLeTimeDes() {
		return leTimeDes;
	}

	public void setLeTimeDes(String leTimeDes) {
		this.leTimeDes = leTimeDes;
	}

	public String getLeTeacherId() {
		return leTeacherId;
	}

	public void setLeTeacherId(String leTeacherId) {
		this.leTeacherId = leTeacherId;
	}

	public String getLeTeacherName() {
		return leTeacherName;
	}

	public void setLeTeacherName(String leTeacherName) {
		this.leTeacherName = leTeacherName;
	}

	public String getLeUpdateTime() {
		return leUpdateTime;
	}

	public void setLeUpdateTime(String leUpdateTime) {
		this.leUpdateTime = leUpdateTime;
	}

	public List<RemotePhoto> getPicList() {
		return picList;
	}

	/**
	 * Stores the given list reference itself, so the caller and this object share one list; null
	 * is accepted and later returned by getPicList.
	 */
	public void setPicList(List<RemotePhoto> picList) {
		this.picList = picList;
	}

}
