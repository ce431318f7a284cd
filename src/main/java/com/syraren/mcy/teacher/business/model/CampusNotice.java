/*
 * Mutable bean for a campus notice: text fields, author identity, an update time kept as an
 * unparsed String, a deletion flag and an attached photo list. Every setter stores its argument as
 * given, with no checks or copying.
 */
package com.syraren.mcy.teacher.business.model;

import com.syraren.photomanager.model.RemotePhoto;

import java.util.List;

/**
 * 园区公告
 *
 */
public class CampusNotice {

	private String sncSno;
	private String sncTitle;
	private String sncDesc;
	private String sncbRoleTypeCode;
	private String sncUpdateTime;
	private String sncUserId;
	private String sncUserName;
	/**
	 * Defaults to false; the accessors are isDel and setDel, so JavaBeans introspection exposes it
	 * as a property named del.
	 */
	private boolean isDel;
	private List<RemotePhoto> picList;

	public String getSncSno() {
		return sncSno;
	}

	public void setSncSno(String sncSno) {
		this.sncSno = sncSno;
	}

	public String getSncTitle() {
		return sncTitle;
	}

	public void setSncTitle(String sncTitle) {
		this.sncTitle = sncTitle;
	}

	public String getSncbRoleTypeCode() {
		return sncbRoleTypeCode;
	}

	public void setSncbRoleTypeCode(String sncbRoleTypeCode) {
		this.sncbRoleTypeCode = sncbRoleTypeCode;
	}

	public String getSncDesc() {
		return sncDesc;
	}

	public void setSncDesc(String sncDesc) {
		this.sncDesc = sncDesc;
	}

	public String getSncUserId() {
		return sncUserId;
	}

	public void setSncUserId(String sncUserId) {
		this.sncUserId = sncUserId;
	}

	public String getSncUserName() {
		return sncUserName;
	}

	public void setSncUserName(String sncUserName) {
		this.sncUserName = sncUserName;
	}

	public String getSncUpdateTime() {
		return sncUpdateTime;
	}

	public void setSncUpdateTime(String sncUpdateTime) {
		this.sncUpdateTime = sncUpdateTime;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

	public List<RemotePhoto> getPicList() {
		return picList;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list, or to the one returned by
	 * getPicList, alter this notice's photos.
	 */
	public void setPicList(List<RemotePhoto> picList) {
		this.picList = picList;
	}

}
