/*
 * Holds one image of a chat message: only its small-size URL, kept as given.
 */
package com.syraren.mcy.message.model;

/**
 * 消息图片
 */
public class Img {

    private String smallUrl;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
