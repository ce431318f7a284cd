/*
 * Pairs an adImage string with an adUrl string for one advertisement; both start null, and nothing
 * here checks that either is a well-formed address.
 */
package com.syraren.mcy.teacher.business.model.paradise;

/**
 * 乐园广告
 */
public class Advertisements {

    private String adImage;
    private String adUrl;

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
