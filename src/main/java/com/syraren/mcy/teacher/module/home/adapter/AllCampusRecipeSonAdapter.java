/*
 * Inflates campus_recipe_all_item_son_layout rows and starts with no data. convert binds no item
 * fields, so every row looks exactly as the layout defines it.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;

public class AllCampusRecipeSonAdapter extends BaseQuickAdapter{

    public AllCampusRecipeSonAdapter() {
        super(R.layout.campus_recipe_all_item_son_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
