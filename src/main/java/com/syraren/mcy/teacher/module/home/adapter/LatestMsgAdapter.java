/*
 * Binds the latest-message summary rows with content text, count and message type name. The notice
 * block is registered as a child click target, so the hosting screen receives item-child clicks
 * for it.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Notices;

/**
 * 最新消息 adapter
 */

public class LatestMsgAdapter extends BaseQuickAdapter {
    public LatestMsgAdapter() {
        super(R.layout.found_latest_msg_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Notices notices = (Notices) item;
        String type = notices.getType();
        helper.setText(R.id.tvContent, notices.getStDes())
                .setText(R.id.tvCount, notices.getCount())
                .setText(R.id.tvMsgType, notices.getName())
                .addOnClickListener(R.id.rlNewNotice);
        // Type "3" rows hide the count and its gray companion view, while every other type,
        // including a null type, shows both. Both branches set visibility because rows are
        // recycled.
        if("3".equalsIgnoreCase(type)){
            helper.getView(R.id.tvGray).setVisibility(View.GONE);
            helper.getView(R.id.tvCount).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tvGray).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvCount).setVisibility(View.VISIBLE);
        }

    }

}
