/*
 * Pairs an int notifyType code with an unread count; both default to 0 and any int, including
 * negatives, is accepted.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 未读消息类型实体类
 *
 */
public class MsgType {

	private int notifyType;
	private int unReadcount;

	public int getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public int getUnReadcount() {
		return unReadcount;
	}

	public void setUnReadcount(int unReadcount) {
		this.unReadcount = unReadcount;
	}

}
