/*
 * Holds one weekly recipe: an id, a title and a list of RecipesDates. It implements Serializable,
 * as RecipesDates does, so the whole object serializes only when the list set into it is itself
 * serializable.
 */
package com.syraren.mcy.teacher.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * 周食谱
 */
public class Recipes implements Serializable {

    private String id;
    private String title;
    private List<RecipesDates> reciepDates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RecipesDates> getReciepDates() {
        return reciepDates;
    }

    public void setReciepDates(List<RecipesDates> reciepDates) {
        this.reciepDates = reciepDates;
    }
}
