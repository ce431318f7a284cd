/*
 * Plain mutable record of one sign-in date with two int counters and a checked flag; no setter
 * validates its input.
 */
package com.syraren.mcy.teacher.business.model;

public class CalenderRecord {

	private String signinDate;
	private int winBuds;
	private int times;
	private boolean isChecked;

	public String getSigninDate() {
		return signinDate;
	}

	public void setSigninDate(String signinDate) {
		this.signinDate = signinDate;
	}

	public int getWinBuds() {
		return winBuds;
	}

	public void setWinBuds(int winBuds) {
		this.winBuds = winBuds;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	/**
	 * JavaBeans naming turns getIsChecked into a property called isChecked, not checked.
	 */
	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
