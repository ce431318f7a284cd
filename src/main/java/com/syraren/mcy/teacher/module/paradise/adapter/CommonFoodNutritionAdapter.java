/*
 * Binds each PubDeInfo to a food and nutrition list row: read, like and comment counts, the title,
 * and a rounded photo loaded from the icon path. The adapter starts with no data.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

/**
 * 常见食材&营养的适配器
 */
public class CommonFoodNutritionAdapter extends BaseQuickAdapter<PubDeInfo, BaseViewHolder> {
    public CommonFoodNutritionAdapter() {
        super(R.layout.food_wikipedia_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubDeInfo item) {
        PubDeInfo.PubDeInfoBean bean = item.getPubDeInfo();
        // The counts are concatenated with an empty string so that setText receives text rather
        // than an int resource ID.
        helper.setText(R.id.tvReadNum, item.getCountRead() + "")
                .setText(R.id.tvGoodNum, item.getCountGood() + "")
                .setText(R.id.tvCommentNum, item.getCountComment() + "")
                .setText(R.id.tvTitle,bean.getInfoTitle());

        SWTImageView imageView = helper.getView(R.id.ivPhoto);
        imageView.loadRoundImg(bean.getIcoPath(),5,0.0f,0);
    }

}
