/*
 * Mutable holder pairing a list of RankTask entries with a current spring-buds value; each getter
 * returns what its setter last stored.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.RankTask;

import java.util.List;

public class ScoreTaskRsp {
    private List<RankTask> rankTaskList;
    /**
     * Kept as a String here, while SigninCalendarRsp holds a field of the same name as an int.
     */
    private String curSpringBuds;

    public String getCurSpringBuds() {
        return curSpringBuds;
    }

    public void setCurSpringBuds(String curSpringBuds) {
        this.curSpringBuds = curSpringBuds;
    }

    public List<RankTask> getRankTaskList() {
        return rankTaskList;
    }

    public void setRankTaskList(List<RankTask> rankTaskList) {
        this.rankTaskList = rankTaskList;
    }
}
