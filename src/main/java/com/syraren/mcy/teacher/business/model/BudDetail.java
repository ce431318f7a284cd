/*
 * One line of the bud ledger: the kind of change, the amount, who made it and when, and an order
 * number for exchanges.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 花蕾明细
 */
public class BudDetail {

    /**
     * 1 获得 2 消费
     */
    private int type;
    /**
     * 花蕾数
     */
    private String springBuds;
    private String operName;
    /**
     * Raw time string; not parsed here.
     */
    private String operTime;
    /**
     * 兑换订单号
     */
    private String orderNo;

    /**
     * Values other than 1 and 2 are passed through unchanged.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The amount stays a string, so any number parsing is left to the caller.
     */
    public String getSpringBuds() {
        return springBuds;
    }

    public void setSpringBuds(String springBuds) {
        this.springBuds = springBuds;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
