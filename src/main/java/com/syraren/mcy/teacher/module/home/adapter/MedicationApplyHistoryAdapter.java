/*
 * Binds the medication applications listed under one date group of the history screen, with the
 * same fields as the daily list but history-styled state backgrounds.
 * MedicationApplyHistoryDateAdapter creates one of these per date row and passes that date's
 * record list through the constructor.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationApply;

import java.util.List;

/**
 * 用药申请 adapter
 */

public class MedicationApplyHistoryAdapter extends BaseQuickAdapter {
    public MedicationApplyHistoryAdapter(List data) {
        super(R.layout.medication_apply_history_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MedicationApply apply = (MedicationApply) item;
        TextView tvState = (TextView) helper.getView(R.id.tvState);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        helper.setText(R.id.tvName, apply.getDuStuName())
                .setText(R.id.tvMedicineContent, apply.getDuDesc());
        // The grid is shown only for a non-null, non-empty picture list. Otherwise it is hidden,
        // so a recycled row drops any earlier photos.
        if (apply.getPicList() != null && apply.getPicList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            CommonPhotoGridviewAdapter adapter = new CommonPhotoGridviewAdapter(apply.getPicList());
            adapter.setOnItemClickListener(null);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only "0" and "1", ignoring case, pick a label and background; other values leave both
        // untouched.
        if ("0".equalsIgnoreCase(apply.getDuFlag())) {
            tvState.setText("未用药");
            tvState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.medication_apply_tv_not_history_selector));

        } else if ("1".equalsIgnoreCase(apply.getDuFlag())) {
            tvState.setText("已用药");
            tvState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.medication_apply_tv_has_history_selector));

        }

    }

}
