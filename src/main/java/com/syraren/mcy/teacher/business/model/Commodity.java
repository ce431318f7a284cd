/*
 * Mutable bean for one commodity with an id, name, picture URL, an int buds requirement and two
 * further values kept as Strings; setters store values unchecked.
 */
package com.syraren.mcy.teacher.business.model;

public class Commodity {

	private String id;
	private String name;
	private int exSpringBuds;// require buds of commodity
	private String picURL;
	/**
	 * Unlike exSpringBuds this is a String, so any arithmetic combining the two needs a conversion
	 * first, which can fail on non-numeric text.
	 */
	private String preStringBuds;
	private String exchNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getExSpringBuds() {
		return exSpringBuds;
	}

	public void setExSpringBuds(int exSpringBuds) {
		this.exSpringBuds = exSpringBuds;
	}

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public String getPreStringBuds() {
		return preStringBuds;
	}

	public void setPreStringBuds(String preStringBuds) {
		this.preStringBuds = preStringBuds;
	}

	public String getExchNum() {
		return exchNum;
	}

	public void setExchNum(String exchNum) {
		this.exchNum = exchNum;
	}

}
