/*
 * Binds plain strings to campus_recipe_meal_item_layout rows, with each string becoming the meal
 * name text.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;

public class CMealAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CMealAdapter() {
        super(R.layout.campus_recipe_meal_item_layout,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvMealName,item);
    }
}
