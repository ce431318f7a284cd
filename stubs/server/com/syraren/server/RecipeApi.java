// Part of the stand-in for the school server (stubs/server, see README): RecipeApi.
package com.syraren.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** This week's recipes (CampusRecipeRsp) and one day's meals (GetWeekRecipeDetailRsp). */
public class RecipeApi {

    private final Data data;

    RecipeApi(MockServer server) {
        this.data = server.data;
        server.route("/teacher/GetWeekRecipe", this::week);
        server.route("/teacher/GetWeekRecipeDetail", this::detail);
    }

    /** {title, recipes: [{id, title, reciepDates: [{title, date}]}]}. */
    private Object week(Req req) {
        JSONObject week = data.db.getJSONObject("recipeWeek");
        JSONArray recipes = new JSONArray();
        for (Object o : data.list("recipes")) {
            JSONObject r = (JSONObject) o;
            JSONArray dates = new JSONArray();
            for (Object d : r.getJSONArray("reciepDates")) {
                JSONObject day = new JSONObject(true);
                day.put("title", ((JSONObject) d).getString("title"));
                day.put("date", ((JSONObject) d).getString("date"));
                dates.add(day);
            }
            JSONObject item = new JSONObject(true);
            item.put("id", r.getString("id"));
            item.put("title", r.getString("title"));
            item.put("reciepDates", dates);
            recipes.add(item);
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("title", week.getString("title"));
        rsp.put("recipes", recipes);
        return rsp;
    }

    /** {meal: [{mealName, dishNames}]} of recipe id on useDate. */
    private Object detail(Req req) {
        JSONObject recipe = data.get("recipes", "id", req.need("id"));
        String date = req.need("useDate");
        JSONArray meal = new JSONArray();
        for (Object d : recipe.getJSONArray("reciepDates")) {
            if (date.equals(((JSONObject) d).getString("date"))) {
                meal = ((JSONObject) d).getJSONArray("meal");
            }
        }
        JSONObject rsp = new JSONObject(true);
        rsp.put("meal", meal);
        return rsp;
    }
}
