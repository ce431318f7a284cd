/*
 * Describes one body symptom as well as the selection state and handling details recorded for it,
 * all in a single serializable object. One group of fields defines the symptom: ID, name, type,
 * linked state, school ID, temperature marker and value. The other group belongs to a check: check
 * ID, selection flag, detail text, and handling flag and description. The accessors only store and
 * return values, and nothing ties the selection flag to the other fields, so callers must set them
 * together.
 */
package com.syraren.mcy.teacher.business.model.check;

import java.io.Serializable;

public class Symptom implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized Symptom data fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3798820482897234277L;
    /**
     * 「必填」身体症状ID
     */
    private String syId;
    /**
     * 症状内容字符串
     */
    private String syName;
    /**
     * 关联状态
     */
    private int syIns;
    /**
     * 所属类型
     */
    private String syType;
    /**
     * 当前所选状态
     */
    private boolean isFlag;
    /**
     * 晨检体症详情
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
     * 症状值
     */
    private String syValue;

    /**
     * 学校ID
     */
    private int sySchoolId;

    /**
     * 晨检ID
     */
    private String mcId;

    /**
     * 是否是体温 0：否，1：是
     */
    private int isTemperature;

    /**
     * By the field's contract, 1 marks a temperature entry and 0 any other entry; other ints are
     * not rejected, and an unset value reads as 0.
     */
    public int getIsTemperature() {
        return isTemperature;
    }

    public void setIsTemperature(int isTemperature) {
        this.isTemperature = isTemperature;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getSyValue() {
        return syValue;
    }

    public void setSyValue(String syValue) {
        this.syValue = syValue;
    }

    /**
     * The school ID is an int, so it reads 0 until set, while the check ID is a nullable String.
     */
    public int getSySchoolId() {
        return sySchoolId;
    }

    public void setSySchoolId(int sySchoolId) {
        this.sySchoolId = sySchoolId;
    }

    public String getSyId() {
        return syId;
    }

    public void setSyId(String syId) {
        this.syId = syId;
    }

    public String getSyName() {
        return syName;
    }

    public void setSyName(String syName) {
        this.syName = syName;
    }

    public int getSyIns() {
        return syIns;
    }

    public void setSyIns(int syIns) {
        this.syIns = syIns;
    }

    public String getSyType() {
        return syType;
    }

    public void setSyType(String syType) {
        this.syType = syType;
    }

    /**
     * Under JavaBeans naming, isFlag() and setFlag() expose a boolean property called flag, not
     * isFlag, so tools that follow bean naming see that name.
     */
    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public String getMcDirection() {
        return mcDirection;
    }

    public void setMcDirection(String mcDirection) {
        this.mcDirection = mcDirection;
    }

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
}
