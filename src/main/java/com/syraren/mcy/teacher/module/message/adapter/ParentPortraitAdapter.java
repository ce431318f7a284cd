package com.syraren.mcy.teacher.module.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;

import java.util.List;

/**
 * 聊天——右上角加号——选择家长——选择家长后上方头像
 */
public final class ParentPortraitAdapter extends RecyclerView.Adapter {
    Context context;
    List<Patricarch> patricarchs;

    public ParentPortraitAdapter(Context context, List<Patricarch> patricarchs) {
        this.context = context;
        this.patricarchs = patricarchs;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_portrait_layout, parent, false);
        return new PortraitHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortraitHolder itemHolder = (PortraitHolder) holder;

        final Patricarch patricarch = patricarchs.get(position);
        // A null or empty URL falls through to a placeholder chosen by the child's sex.
        if (TimeTextUtils.emptyIfNull(patricarch.getChildPicUrl()).length() != 0) {
            itemHolder.portrait.loadCircleImg(patricarch.getChildPicUrl());
        } else {
            // 这里应该是头像的地址是空地址，所以加载默认头像
            if (!"男".equals(patricarch.getChildSex()) && "女".equals(patricarch.getChildSex())) {
                itemHolder.portrait.setPlaceholderResourceId(R.drawable.child_female_default_icon);
            } else {
                itemHolder.portrait.setPlaceholderResourceId(R.drawable.child_male_default_icon);
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        // Both branches yield size(). The list must be non-null.
        return patricarchs.size() == 0 ? 0 : patricarchs.size();
    }

    public final class PortraitHolder extends RecyclerView.ViewHolder {
        SWTImageView portrait;
        public PortraitHolder(View view) {
            super(view);
            portrait = view.findViewById(R.id.imgPortrait);
        }

    }
}
