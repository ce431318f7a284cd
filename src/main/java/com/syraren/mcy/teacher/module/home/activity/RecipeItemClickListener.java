/*
 * Opens CampusRecipeCrowdActivity for the tapped week recipe row.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.business.model.Recipes;

final class RecipeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CampusRecipeActivity activity;

    RecipeItemClickListener(final CampusRecipeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
        // The Recipes item is passed whole as an intent extra, and the detail screen reads its
        // title, id and dates from it.
        CampusRecipeCrowdActivity.start(activity, (Recipes) baseRecyclerAdapter.getItem(position));
    }
}
