/*
 * Wraps one address string, the only field mapped here.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 默认收货地址（User 的 address JSON）
 */
public class AddressBean {

    /**
     * 地址
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
