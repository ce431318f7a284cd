/*
 * Groups Tasks under an int rankType and a name. taskList is returned by reference and stays null
 * until setTaskList is called, so callers iterating it must check for null first.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

/**
 * 花蕾任务分组
 */
public class RankTask {

    private int rankType;
    private String name;
    private List<Tasks> taskList;

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Tasks> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<Tasks> taskList) {
        this.taskList = taskList;
    }
}
