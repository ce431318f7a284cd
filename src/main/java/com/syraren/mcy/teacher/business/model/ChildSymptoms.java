/*
 * One child with symptoms, with the list of current symptom flags, kept as received.
 */
package com.syraren.mcy.teacher.business.model;

import java.util.List;

/**
 * 有症状的幼儿
 */
public class ChildSymptoms {

    private String id;
    /**
     * Stored as a string; no link to another record is checked here.
     */
    private String parentId;
    private String name;
    /**
     * 当前症状
     */
    private List<String> curFlagList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so edits through it change this object; it is null if never
     * set.
     */
    public List<String> getCurFlagList() {
        return curFlagList;
    }

    public void setCurFlagList(List<String> curFlagList) {
        this.curFlagList = curFlagList;
    }
}
