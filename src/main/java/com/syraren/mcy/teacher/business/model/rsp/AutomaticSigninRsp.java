/*
 * Serializable sign-in response reporting whether sign-in is allowed, whether a sign-in card
 * exists, the buds gained, a tip message, and a list of cards with their images and bud values. It
 * has only plain accessors, and no value is derived from another. This class therefore does not
 * keep hasCard and cardInfList in step; callers must.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.io.Serializable;
import java.util.List;

public class AutomaticSigninRsp implements Serializable {
    // 是否可以签到, true:可以, false 不可以
    private boolean isSignin;

    //是否有签到卡
    private boolean hasCard;

    //获取到的芽豆数量
    private int addedBuds;

    // 提示信息
    private String tip;

    //签到卡信息
    private List<CardInf> cardInfList;

    /**
     * The isSignin()/setSignin() pair forms a bean property named signin.
     */
    public boolean isSignin() {
        return isSignin;
    }

    public void setSignin(boolean signin) {
        isSignin = signin;
    }

    /**
     * isHasCard() and getHasCard() both return the same hasCard field, so either may be used.
     */
    public boolean isHasCard() {
        return hasCard;
    }

    public int getAddedBuds() {
        return addedBuds;
    }

    public void setAddedBuds(int addedBuds) {
        this.addedBuds = addedBuds;
    }

    public boolean getHasCard() {
        return hasCard;
    }

    public void setHasCard(boolean hasCard) {
        this.hasCard = hasCard;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<CardInf> getCardInfList() {
        return cardInfList;
    }

    public void setCardInfList(List<CardInf> cardInfList) {
        this.cardInfList = cardInfList;
    }

    /**
     * One card's front and back image URLs and the bud count shown on its front; springBuds reads
     * 0 when unset.
     */
    public static class CardInf implements Serializable {

        // 卡正面提供的芽豆数
        private int springBuds;

        // 卡正面图片
        private String cardPicUrlFr;

        //卡背面图片
        private String cardPicUrlBk;

        public String getCardPicUrlBk() {
            return cardPicUrlBk;
        }

        public void setCardPicUrlBk(String cardPicUrlBk) {
            this.cardPicUrlBk = cardPicUrlBk;
        }

        public String getCardPicUrlFr() {
            return cardPicUrlFr;
        }

        public void setCardPicUrlFr(String cardPicUrlFr) {
            this.cardPicUrlFr = cardPicUrlFr;
        }

        public int getSpringBuds() {
            return springBuds;
        }

        public void setSpringBuds(int springBuds) {
            this.springBuds = springBuds;
        }
    }
}
