/*
 * Mutable bean pairing two URL strings with an update time String, all null until set.
 */
package com.syraren.mcy.teacher.business.model;

public class FileUpload {
	private String bigUrl;
	private String smallURL;
	private String updateTime;

	public String getBigUrl() {
		return bigUrl;
	}

	public void setBigUrl(String bigUrl) {
		this.bigUrl = bigUrl;
	}

	/**
	 * Capitalised URL, unlike bigUrl, so property-name lookups must match smallURL exactly.
	 */
	public String getSmallURL() {
		return smallURL;
	}

	public void setSmallURL(String smallURL) {
		this.smallURL = smallURL;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
