/*
 * Holds a level, curExp and totalExp as ints and curSpringBuds as text. Nothing ties the numbers
 * together, so a caller showing progress, such as curExp 30 of totalExp 120 giving 25 percent,
 * must compute it and guard against totalExp being 0.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 花蕾等级
 */
public class SpringBud {

    private int level;
    private int curExp;
    private int totalExp;
    private String curSpringBuds;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurExp() {
        return curExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public String getCurSpringBuds() {
        return curSpringBuds;
    }

    public void setCurSpringBuds(String curSpringBuds) {
        this.curSpringBuds = curSpringBuds;
    }
}
