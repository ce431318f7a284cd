/*
 * Mutable holder for sign-in calendar data: several integer counters, a sign-in string and a list
 * of CalenderRecord entries. Each field is set and read through plain accessors, with no checks
 * and no value worked out from another field.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.CalenderRecord;

import java.util.List;

public class SigninCalendarRsp {

    /**
     * The int counters start at 0 and the String and list start at null, so a getter called before
     * its setter returns those defaults.
     */
    private int continuous;
    private String signInStr;
    private int maxDays;
    private int totalSignDays;
    /**
     * An int here, while ScoreTaskRsp keeps a field of the same name as a String.
     */
    private int curSpringBuds;
    private List<CalenderRecord> itemRecList;

    public int getContinuous() {
        return continuous;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public String getSignInStr() {
        return signInStr;
    }

    public void setSignInStr(String signInStr) {
        this.signInStr = signInStr;
    }

    public int getMaxDays() {
        return maxDays;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public int getTotalSignDays() {
        return totalSignDays;
    }

    public void setTotalSignDays(int totalSignDays) {
        this.totalSignDays = totalSignDays;
    }

    public int getCurSpringBuds() {
        return curSpringBuds;
    }

    public void setCurSpringBuds(int curSpringBuds) {
        this.curSpringBuds = curSpringBuds;
    }

    public List<CalenderRecord> getItemRecList() {
        return itemRecList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getItemRecList.
     */
    public void setItemRecList(List<CalenderRecord> itemRecList) {
        this.itemRecList = itemRecList;
    }

}
