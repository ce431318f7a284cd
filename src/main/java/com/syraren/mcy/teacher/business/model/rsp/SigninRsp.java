/*
 * Mutable holder for a sign-in result: three String fields plus a list of nested CardInfListBean
 * entries. Each entry carries a spring-buds string and front and reverse picture URLs. Every field
 * is stored and returned as given, and none of the String values is parsed.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class SigninRsp {

    private String addedBuds;
    /**
     * Held as a String rather than a boolean, and nothing in this class reads or interprets its
     * content.
     */
    private String hasCard;
    private String tip;
    private List<CardInfListBean> cardInfList;

    public String getAddedBuds() {
        return addedBuds;
    }

    public void setAddedBuds(String addedBuds) {
        this.addedBuds = addedBuds;
    }

    public String getHasCard() {
        return hasCard;
    }

    public void setHasCard(String hasCard) {
        this.hasCard = hasCard;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<CardInfListBean> getCardInfList() {
        return cardInfList;
    }

    public void setCardInfList(List<CardInfListBean> cardInfList) {
        this.cardInfList = cardInfList;
    }

    /**
     * Static nested, so instances can be created without an enclosing SigninRsp; all three fields
     * are Strings that stay null until set.
     */
    public static class CardInfListBean {

        private String springBuds;
        private String picFrontURL;
        private String picReverseURL;

        public String getPicFrontURL() {
            return picFrontURL;
        }

        public void setPicFrontURL(String picFrontURL) {
            this.picFrontURL = picFrontURL;
        }

        public String getPicReverseURL() {
            return picReverseURL;
        }

        public void setPicReverseURL(String picReverseURL) {
            this.picReverseURL = picReverseURL;
        }

        public String getSpringBuds() {
            return springBuds;
        }

        public void setSpringBuds(String springBuds) {
            this.springBuds = springBuds;
        }
    }
}
