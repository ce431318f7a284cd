/*
 * Pairs a title with a date string for one day in a Recipes list; the date is kept as given text
 * and is never parsed here.
 */
package com.syraren.mcy.teacher.business.model;

import java.io.Serializable;

/**
 * 食谱日期
 */
public class RecipesDates implements Serializable {

    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
