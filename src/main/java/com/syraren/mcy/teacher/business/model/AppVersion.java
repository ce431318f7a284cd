/*
 * Latest-version data: a version code, the package url that ApkDownloader fetches, and whether the
 * update is FORCE or OPTIONAL.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 最新版本
 */
public class AppVersion {

    private int versionCode;
    /**
     * 安装包地址
     */
    private String url;
    private UpdateType action;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UpdateType getAction() {
        return action;
    }

    public void setAction(UpdateType action) {
        this.action = action;
    }

    /**
     * Plain constants; how each one is handled is decided by callers.
     */
    public enum UpdateType {
        FORCE, OPTIONAL
    }
}
