/*
 * Holds one latest-message entry as four strings: type, name, stDes and count. count is text, not
 * a number, so using it as a numeric badge needs parsing, and every field stays null until its
 * setter runs.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 最新消息
 */
public class Notices {

    private String type;
    private String name;
    private String stDes;
    private String count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStDes() {
        return stDes;
    }

    public void setStDes(String stDes) {
        this.stDes = stDes;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
