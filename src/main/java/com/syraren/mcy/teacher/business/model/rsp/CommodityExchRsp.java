/*
 * Response to an exchange, holding the remaining bud balance as an int that reads 0 until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

public class CommodityExchRsp {
    /**
     * 当前剩余心理芽
     */
    private int curSpringBud;

    public int getCurSpringBud() {
        return curSpringBud;
    }

    public void setCurSpringBud(int curSpringBud) {
        this.curSpringBud = curSpringBud;
    }
}
