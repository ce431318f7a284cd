package com.syraren.mcy.teacher.module.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天——选择家长后——列表
 */
public final class ParentSelectAdapter extends RecyclerView.Adapter {
    /**
     * The keys are list positions, and every index starts as false. The map is not resized when
     * the list changes. A missing key makes get return null, which fails when unboxed for
     * setChecked.
     */
    public HashMap<Integer, Boolean> selectedMap;
    private Context context;
    private List<Patricarch> patricarchs;

    // 回调接口
    public OnItemClickListener listener;

    // 利用该适配器会在哪个 activity 上写入需要监听的事件
    public interface OnItemClickListener {
        void onItemClick(Patricarch myPatricarch, View itemView, int position);
    }

    public ParentSelectAdapter(Context context, List<Patricarch> patricarchs) {
        this.patricarchs = patricarchs;
        this.context = context;
        selectedMap = new HashMap<>();
        // 默认未选
        for (int i = 0; i < patricarchs.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.message_item_all_layout, parent, false);
        return new ParentSelectHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ParentSelectHolder itemHolder = (ParentSelectHolder) holder;

        final Patricarch patricarch = patricarchs.get(position);
        itemHolder.portrait.loadCircleImg(patricarch.getChildPicUrl());
        itemHolder.nameView.setText(patricarch.getName());
        itemHolder.teacherNameView.setText(patricarch.getName() + patricarch.getChildRelationship());

        // This adapter never writes to selectedMap. The listener must update it, or the box
        // reverts to the stored value on the next bind.
        itemHolder.checkBox.setChecked(selectedMap.get(position));
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {

                    // position is captured at bind time, so it is stale if items move without a
                    // rebind.
                    listener.onItemClick(patricarch, itemHolder.itemView, position);
                }
            }
        });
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

    public final class ParentSelectHolder extends RecyclerView.ViewHolder {
        private SWTImageView portrait;
        private TextView nameView;
        private TextView teacherNameView;
        private CheckBox checkBox;
        public ParentSelectHolder(View view) {
            super(view);
            portrait = view.findViewById(R.id.imgStudentsIcon);
            nameView = view.findViewById(R.id.tvStudentsName);
            teacherNameView = view.findViewById(R.id.tvTeacherName);

            // 没有这个需求，所以隐藏
            checkBox = view.findViewById(R.id.selectCB);
            // The invitation button is always hidden and the checkbox is always shown in this
            // list.
            view.findViewById(R.id.tvSendInvitation).setVisibility(View.GONE);
            view.findViewById(R.id.selectCB).setVisibility(View.VISIBLE);
        }

    }
}
