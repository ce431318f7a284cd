/*
 * Delivery address data, Serializable so a whole Address can be put into an Intent or Bundle. The
 * region and the detail text sit in the nested Geo, and the default flag is a string rather than a
 * boolean.
 */
package com.syraren.mcy.teacher.business.model;

import com.syraren.geo.model.Geo;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    private String id;
    /**
     * 联系人
     */
    private String linkman;
    /**
     * 联系电话
     */
    private String phoneNumber;
    /**
     * 是否默认地址 "1" 是 "0" 否
     */
    private String isHomeAddr;
    /**
     * 地区（name 为详细地址，parentId 为所在地区）
     */
    private Geo address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Returns the flag string as given, so callers compare it with "1".
     */
    public String getIsHomeAddr() {
        return isHomeAddr;
    }

    public void setIsHomeAddr(String isHomeAddr) {
        this.isHomeAddr = isHomeAddr;
    }

    /**
     * An Address serializes only if its Geo is serializable as well.
     */
    public Geo getAddress() {
        return address;
    }

    public void setAddress(Geo address) {
        this.address = address;
    }
}
