/*
 * Switches CampusRecipeCrowdActivity to the tapped date by recording the selection in dateAdapter,
 * setting useDate and reloading that date's meals.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.business.model.RecipesDates;

final class RecipeDateClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CampusRecipeCrowdActivity activity;

    RecipeDateClickListener(final CampusRecipeCrowdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
        RecipesDates recipesDates = (RecipesDates) baseRecyclerAdapter.getItem(position);
        activity.dateAdapter.selectedPosition = position;
        // useDate must be set before loadDetail, which reads it when building the request.
        activity.useDate = recipesDates.getDate();
        activity.loadDetail();
        // Redraws all date rows, so both the old and the new selected rows update.
        activity.dateAdapter.notifyDataSetChanged();
    }
}
