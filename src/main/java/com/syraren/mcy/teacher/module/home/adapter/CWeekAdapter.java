/*
 * Lists RecipesDates titles and paints the row at selectedPosition white, while every other row
 * gets the bg_common_f4f5f0 colour.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.RecipesDates;

import java.util.List;

public class CWeekAdapter extends BaseQuickAdapter<RecipesDates, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted. The background is only set in convert, so a
     * caller that changes this value must notify the adapter for the rows to rebind.
     */
    public int selectedPosition = 0;

    public CWeekAdapter(List<RecipesDates> data) {
        super(R.layout.message_all_class_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesDates item) {
        helper.setText(R.id.tvClazzName,item.getTitle());
        LinearLayout linearLayout = helper.getView(R.id.itemBg);
        // This compares against the layout position, so selectedPosition 2 paints the third row
        // white.
        if(selectedPosition == helper.getLayoutPosition()) {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_common_f4f5f0));
        }
    }
}
