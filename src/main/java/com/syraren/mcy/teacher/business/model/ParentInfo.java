/*
 * Describes one parent of a child: id, name, role, phone, picUrl and address, plus two flags for
 * activation and invite state. The flags are primitives, so both read false until set, and their
 * getters use the boolean is-prefix, giving bean properties named activated and send.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 幼儿的家长
 */
public class ParentInfo {

    private String id;
    private String name;
    private String role;
    private String phone;
    private String picUrl;
    /**
     * address is free text here, unlike User, whose address is stored as JSON and parsed on
     * demand.
     */
    private String address;
    /**
     * 是否已激活
     */
    private boolean activated;
    /**
     * 是否已发送邀请
     */
    private boolean send;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
