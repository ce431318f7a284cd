/*
 * Groups MedicationApply records under one start and end time, both kept as Strings; the list is
 * stored and returned by reference and stays null until setDrugUseRecord is called.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

public class MedicationDate {

	private String duStartTime;
	private String duEndTime;
	private List<MedicationApply> drugUseRecord;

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

	public List<MedicationApply> getDrugUseRecord() {
		return drugUseRecord;
	}

	public void setDrugUseRecord(List<MedicationApply> drugUseRecord) {
		this.drugUseRecord = drugUseRecord;
	}

}
