/*
 * Wraps a list of Meal entries, each holding a mealName and a list of dish name strings. Both
 * lists are null until set and are returned by reference, so callers must check them before
 * iterating, and edits through a getter change the stored list.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import java.util.List;

public class GetWeekRecipeDetailRsp {

    private List<Meal> meal;

    public List<Meal> getMeal() {
        return meal;
    }

    public void setMeal(List<Meal> meal) {
        this.meal = meal;
    }

    /**
     * 一餐
     */
    public static class Meal {
        private String mealName;
        private List<String> dishNames;

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public List<String> getDishNames() {
            return dishNames;
        }

        public void setDishNames(List<String> dishNames) {
            this.dishNames = dishNames;
        }
    }
}
