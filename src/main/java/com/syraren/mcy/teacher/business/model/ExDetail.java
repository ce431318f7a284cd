/*
 * Holds one exchange record's details as plain strings: the order's status, number and time, the
 * commodity's picture and name, exSpringBuds, and the receiving user's name, phone and address.
 * Every field starts null and changes only through its setter, with no checks or conversion, so
 * callers must handle null or empty text themselves.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 兑换记录详情
 */
public class ExDetail {

    /**
     * orderStatus is kept as raw text, so any comparison against a status must match the exact
     * stored string.
     */
    private String orderStatus;
    private String orderNo;
    private String orderTime;
    private String commodityPicUrl;
    private String commodityName;
    /**
     * exSpringBuds is a String, not a number, so arithmetic on it needs parsing that can fail on
     * non-numeric text.
     */
    private String exSpringBuds;
    private String userName;
    private String userPhoneNum;
    private String addr;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCommodityPicUrl() {
        return commodityPicUrl;
    }

    public void setCommodityPicUrl(String commodityPicUrl) {
        this.commodityPicUrl = commodityPicUrl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getExSpringBuds() {
        return exSpringBuds;
    }

    public void setExSpringBuds(String exSpringBuds) {
        this.exSpringBuds = exSpringBuds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
