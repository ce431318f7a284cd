/*
 * Serializable mutable bean linking one student with one parent, carrying names, ids, sexes,
 * contact details, picture URLs, a relationship and several status values. Three boolean flags
 * start false, the int fields start at 0, and every reference field starts null. Accessors read or
 * write single fields with no checks.
 */
package com.syraren.mcy.teacher.business.model;

import java.io.Serializable;

public class Patricarch implements Serializable{
	/**
	 * Fixed explicitly, so adding fields keeps older serialized instances readable, while changing
	 * a field's type does not.
	 */
	private static final long serialVersionUID = 9143893266267627384L;
	/**
	 * A boxed Long, so it can be null when no id is known, unlike the primitive int fields.
	 */
	private Long			addrBookId;//通讯录id
	private String 			name; //学生名
	private int 			enable;
	private String 			version;//时间搓
	private String          childSex; //学生性别
	private String 			childId;
	private String 			parentName;//家长名
	private String 			parentId; 
	private String 			parentPhone;
	private String 		    parentSex;
	private String          address; 
	private String			studentId;//服务器学生id
	/**
	 * The explicit false initialisers match the default for boolean fields, so removing them
	 * changes nothing.
	 */
	private boolean isDeyk = false;
	private boolean isSelect= false;
	private boolean isSend= false;
	/**
	 * An int rather than a boolean, so callers compare it against numeric values; it is 0 until
	 * set.
	 */
	private int isAcitived;
	private String parentPicUrl;
	private String parentBigPicUrl;
	private String childPicUrl;
	private String childBigPicUrl;
	private String childRelationship;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getChildId() {
		return childId;
	}
	public void setChildId(String childId) {
		this.childId = childId;
	}
	public String getChildSex() {
		return childSex;
	}
	public void setChildSex(String childSex) {
		this.childSex = childSex;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public String getParentPhone() {
		return parentPhone;
	}
	public void setParentPhone(String parentPhone) {
		this.parentPhone = parentPhone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Named isIsDeyk, so JavaBeans introspection reports a property called isDeyk; isIsSend
	 * follows the same pattern, while isSelect and setSelect expose a property called select.
	 */
	public boolean isIsDeyk() {
		return isDeyk;
	}
	public void setIsDeyk(boolean isDeyk) {
		this.isDeyk = isDeyk;
	}
	public boolean isIsSend() {
		return isSend;
	}
	public void setIsSend(boolean isSend) {
		this.isSend = isSend;
	}
	
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getParentSex() {
		return parentSex;
	}
	public void setParentSex(String parentSex) {
		this.parentSex = parentSex;
	}
	public int getEnable() {
		return enable;
	}
	public void setEnable(int enable) {
		this.enable = enable;
	}
	public Long getAddrBookId() {
		return addrBookId;
	}
	public void setAddrBookId(Long addrBookId) {
		this.addrBookId = addrBookId;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public int getIsAcitived() {
		return isAcitived;
	}
	public void setIsAcitived(int isAcitived) {
		this.isAcitived = isAcitived;
	}
	public String getParentPicUrl() {
		return parentPicUrl;
	}
	public void setParentPicUrl(String parentPicUrl) {
		this.parentPicUrl = parentPicUrl;
	}
	public String getParentBigPicUrl() {
		return parentBigPicUrl;
	}
	public void setParentBigPicUrl(String parentBigPicUrl) {
		this.parentBigPicUrl = parentBigPicUrl;
	}
	public String getChildPicUrl() {
		return childPicUrl;
	}
	public void setChildPicUrl(String childPicUrl) {
		this.childPicUrl = childPicUrl;
	}
	public String getChildBigPicUrl() {
		return childBigPicUrl;
	}
	public void setChildBigPicUrl(String childBigPicUrl) {
		this.childBigPicUrl = childBigPicUrl;
	}
	public String getChildRelationship() {
		return childRelationship;
	}
	public void setChildRelationship(String childRelationship) {
		this.childRelationship = childRelationship;
	}
	public boolean isSelect() {
		return isSelect;
	}
	/**
	 * Not transient, so the current selection state is written out along with the other fields on
	 * serialization.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
