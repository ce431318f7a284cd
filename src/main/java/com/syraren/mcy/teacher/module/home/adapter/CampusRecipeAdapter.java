/*
 * Binds each meal of a recipe to a row that shows the meal name above a nested vertical list of
 * its dish names. Every bind gives the row's inner RecyclerView a fresh LinearLayoutManager and a
 * fresh CMealAdapter fed with that meal's dish names. A recycled row therefore never keeps the
 * dishes of the meal it showed before.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.GetWeekRecipeDetailRsp;

/**
 * 校园食谱 适配器
 */

public class CampusRecipeAdapter extends BaseQuickAdapter {
    public CampusRecipeAdapter() {
        super(R.layout.campus_recipe_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        GetWeekRecipeDetailRsp.Meal meal = (GetWeekRecipeDetailRsp.Meal) item;
        holder.setText(R.id.tvMeal, meal.getMealName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CMealAdapter mealAdapter = new CMealAdapter();
        recyclerView.setAdapter(mealAdapter);
        mealAdapter.setNewData(meal.getDishNames());

    }


}
