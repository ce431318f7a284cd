/*
 * Detail of one exchange item: its name, cover picture, description, bud price, the user's current
 * buds and further pictures. Both bud amounts are strings, so any comparison between them needs
 * parsing by the caller.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

/**
 * 兑换商品详情
 */
public class CommodityExchangeDetail {

    private String id;
    private String name;
    /**
     * Single cover picture, kept apart from the picArr list.
     */
    private String picURL;
    /**
     * 兑换所需花蕾
     */
    private String exSprintBuds;
    private String descrip;
    /**
     * 当前花蕾
     */
    private String curSpringBuds;
    /**
     * 商品图片
     */
    private List<String> picArr;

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

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    /**
     * Price as a string, in the same form as getCurSpringBuds.
     */
    public String getExSprintBuds() {
        return exSprintBuds;
    }

    public void setExSprintBuds(String exSprintBuds) {
        this.exSprintBuds = exSprintBuds;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getCurSpringBuds() {
        return curSpringBuds;
    }

    public void setCurSpringBuds(String curSpringBuds) {
        this.curSpringBuds = curSpringBuds;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<String> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<String> picArr) {
        this.picArr = picArr;
    }
}
