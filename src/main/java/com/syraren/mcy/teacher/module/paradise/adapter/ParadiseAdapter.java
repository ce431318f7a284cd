/*
 * Shows a list of ParadiseRsp icons. Each row gets the entry's name as text, and its icon URL is
 * loaded into an SWTImageView. The adapter starts with no data.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.ParadiseRsp;

public class ParadiseAdapter extends BaseQuickAdapter<ParadiseRsp.IconsBean, BaseViewHolder> {
    public ParadiseAdapter() {
        super(R.layout.item_paradise_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParadiseRsp.IconsBean item) {
        helper.setText(R.id.tvName, item.getName());
        SWTImageView imageView = helper.getView(R.id.ivIcon);
        imageView.load(item.getIconUrl());
    }
}
