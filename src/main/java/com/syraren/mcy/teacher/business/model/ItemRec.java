/*
 * Mutable bean for one item record: a commodity name, an operation time, a springBuds amount and
 * an order number, all held as Strings without parsing or checks.
 */
package com.syraren.mcy.teacher.business.model;

public class ItemRec {

	private String commodityName;
	private String operTime;
	private String springBuds;
	private String orderNo;

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getOperTime() {
		return operTime;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	/**
	 * Stored as text, so numeric use requires parsing.
	 */
	public String getSpringBuds() {
		return springBuds;
	}

	public void setSpringBuds(String springBuds) {
		this.springBuds = springBuds;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
