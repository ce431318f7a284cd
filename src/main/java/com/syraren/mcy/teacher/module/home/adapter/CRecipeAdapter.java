/*
 * Binds Recipes items to home_raw_recipe_item_layout rows, showing only each recipe's title in the
 * tvClazz view. It starts with no data.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Recipes;

public class CRecipeAdapter extends BaseQuickAdapter<Recipes,BaseViewHolder> {

    public CRecipeAdapter() {
        super(R.layout.home_raw_recipe_item_layout,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recipes item) {
        helper.setText(R.id.tvClazz,item.getTitle());
    }
}
