/*
 * Describes one task: an int type, a name, addBuds, descrip, a finished flag and done and total
 * counts. finished is an int, not a boolean, and done and total are separate ints with no rule
 * tying them, so a caller showing progress such as done 2 of total 5 must also handle total 0 and
 * done above total.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 花蕾任务
 */
public class Tasks {

    private int type;
    private String name;
    /**
     * 奖励花蕾
     */
    private String addBuds;
    private String descrip;
    /**
     * 1 已完成
     */
    private int finished;
    private int done;
    private int total;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddBuds() {
        return addBuds;
    }

    public void setAddBuds(String addBuds) {
        this.addBuds = addBuds;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
