/*
 * Fills a photo grid in which every item must be a String path, which the row's SWTImageView
 * loads; any other item type fails the cast with ClassCastException.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

import java.util.List;

/**
 * 用药申请 照片adapter
 */

public class CommonPhotoGridviewAdapter extends BaseQuickAdapter {
    public CommonPhotoGridviewAdapter(List data) {
        super(R.layout.item_common_photo_gridview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String path = (String) item;
        SWTImageView imageView = helper.getView(R.id.imageView);
        imageView.load(path);
    }
}
