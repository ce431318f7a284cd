/*
 * Pairs a date String with a list of Work entries; Work resolves from this package, and the list
 * is held by reference.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

public class WorkDates {

	private String date;
	private List<Work> homeWorkList;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<Work> getHomeWorkList() {
		return homeWorkList;
	}

	public void setHomeWorkList(List<Work> homeWorkList) {
		this.homeWorkList = homeWorkList;
	}

}
