/*
 * Holds the data for one picture from the local album: ids and paths for the original and its
 * thumbnail, the pixel size, the orientation and an upload progress value, each with a getter and
 * a setter that do no checks. Because the class is Serializable, a whole instance can be put into
 * an Intent or a Bundle. All fields start at zero or null until they are set.
 */
package com.syraren.photomanager.model;

import java.io.Serializable;

/**
 * 本地相册图片
 */
public class LocalPhoto implements Serializable {

    /**
     * The original's id is a long while the thumbnail's id is an int, so the two are not
     * interchangeable.
     */
    private long originalId;
    private int thumbnailId;
    private int width;
    private int height;
    private int orientation;
    private String originalPath;
    private String thumbnailPath;
    /**
     * 上传进度
     */
    private float uploadProgress;

    public long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(long originalId) {
        this.originalId = originalId;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(int thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    /**
     * Any float is stored as given; no range is enforced.
     */
    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
