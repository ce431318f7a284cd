/*
 * Pairs the id and name of one person who liked an entry; both start null and are set
 * independently through setters.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 动态点赞人
 */
public class LikeItem {

    /**
     * 点赞人 id
     */
    private String id;
    /**
     * 点赞人
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
