/*
 * Binds one medication application per row: student name, medicine description, an optional
 * three-column photo grid and a taken or not-taken state label. The photo grid gets a new
 * CommonPhotoGridviewAdapter on each bind and is hidden when there are no pictures.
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

/**
 * 用药申请 adapter
 */

public class MedicationApplyDayAdapter extends BaseQuickAdapter {
    public MedicationApplyDayAdapter() {
        super(R.layout.medication_apply_history_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MedicationApply apply = (MedicationApply) item;
        TextView tvState = (TextView) helper.getView(R.id.tvState);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        helper.setText(R.id.tvName, apply.getDuStuName())
                .setText(R.id.tvMedicineContent, apply.getDuDesc());
        if (apply.getPicList() != null && apply.getPicList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            CommonPhotoGridviewAdapter adapter = new CommonPhotoGridviewAdapter(apply.getPicList());
            // Clearing the item click listener leaves taps on the photos unhandled by this
            // adapter.
            adapter.setOnItemClickListener(null);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only "0" (not taken) and "1" (taken), compared ignoring case, set the label. Any other
        // value, including null, changes neither the text nor the background of a recycled row.
        if ("0".equalsIgnoreCase(apply.getDuFlag())) {
            tvState.setText("未用药");
            tvState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.medication_apply_tv_not_selector));

        } else if ("1".equalsIgnoreCase(apply.getDuFlag())) {
            tvState.setText("已用药");
            tvState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.medication_apply_tv_has_selector));

        }

    }

}
