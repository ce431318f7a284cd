/*
 * Holds one student's morning-check result as a serializable bean: an int check ID, the student's
 * name, class and sex, and the check time, temperature, symptom and symptom detail, all as
 * Strings. Each field is read and written only through its getter and setter, with no validation,
 * so nulls and any text pass through unchanged.
 */
package com.syraren.mcy.teacher.business.model.check;

import java.io.Serializable;

public class MCRecord implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes previously serialized MCRecord data
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6840706234718047624L;
    /**
     * 「必填」晨检ID
     */
    private int mcId;

    /**
     * 学生姓名
     */
    private String mcStuName;

    /**
     *班级名称
     */
    private String mcClassName;

    /**
     * 晨检时间
     */
    private String mcDateTime;

    /**
     * 晨检体温，为null则表示未测晨检  体温 后面的单位 固定为℃
     */
    private String mcTemperature;

    /**
     * 晨检体征
     */
    private String mcSymptom;

    /**
     *体征详情
     */
    private String mcDirection;
    /**
     * 性别
     */
    private String sex;

    /**
     * Returns 0 when no ID was set, since an int field defaults to 0; StuRecordToday and Symptom
     * keep the same ID as a String, so moving it between them needs a conversion.
     */
    public int getMcId() {
        return mcId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMcId(int mcId) {
        this.mcId = mcId;
    }

    public String getMcStuName() {
        return mcStuName;
    }

    public void setMcStuName(String mcStuName) {
        this.mcStuName = mcStuName;
    }

    public String getMcClassName() {
        return mcClassName;
    }

    public void setMcClassName(String mcClassName) {
        this.mcClassName = mcClassName;
    }

    public String getMcDateTime() {
        return mcDateTime;
    }

    public void setMcDateTime(String mcDateTime) {
        this.mcDateTime = mcDateTime;
    }

    public String getMcTemperature() {
        return mcTemperature;
    }

    public void setMcTemperature(String mcTemperature) {
        this.mcTemperature = mcTemperature;
    }

    public String getMcSymptom() {
        return mcSymptom;
    }

    public void setMcSymptom(String mcSymptom) {
        this.mcSymptom = mcSymptom;
    }

    public String getMcDirection() {
        return mcDirection;
    }

    public void setMcDirection(String mcDirection) {
        this.mcDirection = mcDirection;
    }
}
