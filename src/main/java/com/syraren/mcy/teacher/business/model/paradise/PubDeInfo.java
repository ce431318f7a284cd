/*
 * Wraps one published content item (PubDeInfoBean) together with its purchase state and its read,
 * like and comment counts, and orders items so that bought ones come first. compareTo looks only
 * at isBuy. A list sorted with it therefore puts bought items before unbought ones, and within
 * each group keeps only the order a stable sort preserves. The nested bean holds the item's
 * display fields and its own access flag, infoAuth, which is separate from isBuy and is never
 * consulted when sorting.
 */
package com.syraren.mcy.teacher.business.model.paradise;

import java.io.Serializable;

public class PubDeInfo implements Serializable, Comparable<PubDeInfo> {


    /**
     * Fixed serialization version; changing it makes previously serialized PubDeInfo data fail to
     * deserialize.
     */
    private static final long serialVersionUID = -5283270620282184757L;
    private PubDeInfoBean pubDeInfo;

    /**
     * The only value compareTo reads; the counts and buds play no part in ordering.
     */
    private boolean isBuy;

    private String buds;

    private int countRead;

    private int countGood;

    private int countComment;


    public PubDeInfoBean getPubDeInfo() {
        return pubDeInfo;
    }

    public void setPubDeInfo(PubDeInfoBean pubDeInfo) {
        this.pubDeInfo = pubDeInfo;
    }

    /**
     * The getIsBuy/setIsBuy pair makes the bean property name isBuy, matching the field.
     */
    public boolean getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public String getBuds() {
        return buds;
    }

    public void setBuds(String buds) {
        this.buds = buds;
    }

    public int getCountRead() {
        return countRead;
    }

    public void setCountRead(int countRead) {
        this.countRead = countRead;
    }

    public int getCountGood() {
        return countGood;
    }

    public void setCountGood(int countGood) {
        this.countGood = countGood;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    /**
     * 重写排序方法
     *
     * @param another
     * @return
     */
    @Override
    public int compareTo(PubDeInfo another) {

        // A null argument throws NullPointerException here. When the other item is bought, this
        // one ties (0) if it is also bought and otherwise sorts after it (1).
        if (another.getIsBuy()) {

            if (this.getIsBuy() == another.getIsBuy())
                return 0;
            else
                return 1;

        } else {
            // When the other item is unbought, this one ties if it is also unbought and otherwise
            // sorts before it (-1); for example, sorting [unbought, bought] ascending gives
            // [bought, unbought].
            if (this.getIsBuy() == another.getIsBuy())
                return 0;
            else
                return -1;
        }
    }

    /**
     * Holds one item's display and access fields. All values, including the 0/1 markers isVoice
     * and infoAuth, are stored as Strings, so a check must compare text such as "1" rather than
     * ints.
     */
    public static class PubDeInfoBean implements Serializable {

        /**
         * 缩略图
         */
        private String icoPath;

        /**
         * 资源ID
         */
        private String infoId;

        /**
         * 视频标题
         */
        private String infoTitle;

        /**
         * 视频内容
         */
        private String infoContent;

        /**
         * 视频描述
         */
        private String infoDesc;


        /**
         * 是否有语音标签   1:有  0：无
         */
        private String isVoice;

        /**
         * 权限，是否直接可以进行视频播放
         * 0：未购买
         * 1：不需要金额或者已经购买
         */
        private String infoAuth;

        public String getIcoPath() {
            return icoPath;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public String getInfoContent() {
            return infoContent;
        }

        public void setInfoContent(String infoContent) {
            this.infoContent = infoContent;
        }

        public String getInfoDesc() {
            return infoDesc;
        }

        public void setInfoDesc(String infoDesc) {
            this.infoDesc = infoDesc;
        }

        public String getIsVoice() {
            return isVoice;
        }

        public void setIsVoice(String isVoice) {
            this.isVoice = isVoice;
        }

        public String getInfoAuth() {
            return infoAuth;
        }

        public void setInfoAuth(String infoAuth) {
            this.infoAuth = infoAuth;
        }
    }
}
