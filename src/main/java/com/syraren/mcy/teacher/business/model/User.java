/*
 * Carries the teacher's profile as strings plus an int sex, and keeps school and address as raw
 * JSON text. The two model methods parse that text on every call, so each call returns a new
 * object and edits to it are not written back; to change the stored data, serialize the edited
 * model and pass it to setSchool or setAddress.
 */
package com.syraren.mcy.teacher.business.model;

import com.alibaba.fastjson.JSON;

/**
 * 登录的教师（登录接口返回的 teacher，同时是本地数据库 USER 表的实体，见 UserDao）。
 * school 与 address 以 JSON 文本保存，getSchoolModel/getAddressModel 由它们解析。
 */
public class User {

    private String id;
    private String name;
    private String phone;
    private String picURL;
    private String smallPicUrl;
    /**
     * 1 男，2 女
     */
    private int sex;
    private String birthDay;
    private String signMsg;
    /**
     * 学校（School 的 JSON）
     */
    private String school;
    /**
     * 默认收货地址（JSON，含 name）
     */
    private String address;

    public User() {
    }

    /**
     * Nine of the ten arguments are Strings taken in field order, so swapping two of them compiles
     * but stores each value in the wrong field.
     */
    public User(String id, String name, String phone, String picURL, String smallPicUrl, int sex,
            String birthDay, String signMsg, String school, String address) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.picURL = picURL;
        this.smallPicUrl = smallPicUrl;
        this.sex = sex;
        this.birthDay = birthDay;
        this.signMsg = signMsg;
        this.school = school;
        this.address = address;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns null when school is null, while getAddressModel returns an empty AddressBean in the
     * same case, so callers of this method must check for null. Text that is not valid JSON makes
     * fastjson throw instead.
     */
    public School getSchoolModel() {
        return school == null ? null : JSON.parseObject(school, School.class);
    }

    /**
     * A null address yields a fresh empty AddressBean, so callers can read its fields without a
     * null check; each call builds a new instance.
     */
    public AddressBean getAddressModel() {
        return address == null ? new AddressBean() : JSON.parseObject(address, AddressBean.class);
    }
}
