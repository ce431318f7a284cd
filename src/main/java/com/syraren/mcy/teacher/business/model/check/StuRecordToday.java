/*
 * Carries one student's morning-check entry as a serializable bean. It has MCRecord's fields
 * except sex, and adds a handling flag, a handling description and the symptom IDs. Every value,
 * the check ID included, is a String. The accessors only store and return values, with no parsing
 * or checks, so callers must interpret the handling flag and the symptom-ID text themselves.
 */
package com.syraren.mcy.teacher.business.model.check;

import java.io.Serializable;

public class StuRecordToday implements Serializable {
    /**
     * Fixed serialization version; changing it breaks deserialization of StuRecordToday data
     * written before the change.
     */
    private static final long serialVersionUID = 5230772607250941977L;
    /**
     * 「必填」晨检ID
     */
    private String mcId;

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
     * 处理标志
     */
    private String mcVisitFlag;

    /**
     * 处理描述
     */
    private String mcVisitDesc;

    /**
     * 症状id数组
     */
    private String syIds;

    /**
     * Unlike MCRecord, the ID is a String here, so an unset ID reads as null rather than 0.
     */
    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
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

    /**
     * The handling flag is stored as free text; this class gives no meaning to any particular
     * value.
     */
    public String getMcVisitFlag() {
        return mcVisitFlag;
    }

    public void setMcVisitFlag(String mcVisitFlag) {
        this.mcVisitFlag = mcVisitFlag;
    }

    public String getMcVisitDesc() {
        return mcVisitDesc;
    }

    public void setMcVisitDesc(String mcVisitDesc) {
        this.mcVisitDesc = mcVisitDesc;
    }

    /**
     * The symptom IDs are kept as one String rather than a list, and no separator is defined here,
     * so splitting it is left to the caller.
     */
    public String getSyIds() {
        return syIds;
    }

    public void setSyIds(String syIds) {
        this.syIds = syIds;
    }
}
