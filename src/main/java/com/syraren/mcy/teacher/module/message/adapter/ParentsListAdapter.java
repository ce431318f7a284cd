package com.syraren.mcy.teacher.module.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ParentsInformation;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;

import java.util.List;

/**
 * 聊天列表——全园联系人——班级通讯录——家长列表
 */
public final class ParentsListAdapter extends BaseAdapter {

    /**
     * This list may be null. getCount then reports 0, so no row is requested.
     */
    private List<ParentsInformation> parents;

    public ParentsListAdapter(List<ParentsInformation> parents) {
        this.parents = parents;
    }

    @Override
    public final int getCount() {
        return parents == null ? 0 : parents.size();
    }

    @Override
    public final Object getItem(int position) {
        return parents.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChildItemHolder itemHolder;
        // A recycled row reuses the holder stored in its tag, which avoids findViewById on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.message_item_chat_portrait_layout, parent, false);
            itemHolder = new ChildItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ChildItemHolder) convertView.getTag();
        }
        ParentsInformation information = parents.get(position);
        // A null entry leaves the recycled row's previous portrait and name in place.
        if (information != null) {
            if (TimeTextUtils.emptyIfNull(information.getChildPic()).length() != 0) {
                itemHolder.portrait.loadCircleImg(information.getChildPic());
            } else if ("男".equals(information.getChildSex())) {
                itemHolder.portrait.setImageResource(R.drawable.child_male_default_icon);
            } else if ("女".equals(information.getChildSex())) {
                itemHolder.portrait.setImageResource(R.drawable.child_female_default_icon);
            }

            itemHolder.nameView.setText(information.getChildName() + information.getChildRelationship());
        }

        return convertView;
    }

    public final class ChildItemHolder {
        SWTImageView portrait;
        TextView nameView;

        ChildItemHolder(View view) {
            portrait = view.findViewById(R.id.imgChatPortrait);
            nameView = view.findViewById(R.id.tvChatName);
        }
    }
}
