/*
 * Pairs a title with a list of Recipes; the list holds Serializable Recipes, but this class itself
 * is not Serializable, so it cannot go through Java serialization whole.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Recipes;

import java.util.List;

public class CampusRecipeRsp {

    private String title;
    private List<Recipes> recipes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Recipes> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<Recipes> recipes) {
        this.recipes = recipes;
    }
}
