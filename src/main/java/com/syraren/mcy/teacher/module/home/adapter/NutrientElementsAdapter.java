/*
 * Quick-adapter subclass for nutrient element rows. Its protected constructor limits creation to
 * this package and subclasses.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 营养元素构成适配器
 */
public class NutrientElementsAdapter extends BaseQuickAdapter {


    protected NutrientElementsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
