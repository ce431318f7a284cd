/*
 * Two display switches for the contact book. Both are false by default, so nothing is hidden until
 * one is set.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 通讯录设置
 */
public class BookTypeSet {

    /**
     * 隐藏回复
     */
    private boolean hideReply;
    /**
     * 隐藏短信
     */
    private boolean hideSms;

    public boolean isHideReply() {
        return hideReply;
    }

    public void setHideReply(boolean hideReply) {
        this.hideReply = hideReply;
    }

    public boolean isHideSms() {
        return hideSms;
    }

    public void setHideSms(boolean hideSms) {
        this.hideSms = hideSms;
    }
}
