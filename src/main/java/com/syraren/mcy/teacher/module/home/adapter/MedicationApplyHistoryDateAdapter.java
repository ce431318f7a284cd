/*
 * Binds medication history grouped by date, where each row shows a date or date range above a
 * nested MedicationApplyHistoryAdapter over that date's records. Taps on a nested record are
 * forwarded to applySelectListener, which receives the tapped application.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationApply;
import com.syraren.mcy.teacher.business.model.MedicationDate;

/**
 * 用药申请 历史
 */

public class MedicationApplyHistoryDateAdapter extends BaseQuickAdapter {
    /**
     * It is read at click time, not at bind time, so setting it after rows are bound still takes
     * effect. When it is null, taps are ignored.
     */
    public OnApplySelectListener applySelectListener;

    public MedicationApplyHistoryDateAdapter() {
        super(R.layout.medication_apply_history_date_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MedicationDate date = (MedicationDate) item;
        TextView tv = (TextView) helper.getView(R.id.tvDate);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        String startTime = date.getDuStartTime();
        String endTime = date.getDuEndTime();
        // startTime must be non-null for this comparison. Equal times are shown once; otherwise
        // start A and end B read "A  ~  B".
        if (startTime.equalsIgnoreCase(endTime)) {
            tv.setText(startTime);
        } else {
            tv.setText(startTime + "  ~  " + endTime);
        }


        // INVISIBLE hides the view on the first row but keeps its space. Later rows show it, and
        // both branches are set because rows are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.view1).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view1).setVisibility(View.VISIBLE);
        }

        MedicationApplyHistoryAdapter adapter = new MedicationApplyHistoryAdapter(date.getDrugUseRecord());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MedicationApply apply = (MedicationApply) adapter.getItem(position);
                if (applySelectListener != null) {
                    applySelectListener.onApplySelected(apply);
                }

            }
        });

    }

    public interface OnApplySelectListener {
        void onApplySelected(MedicationApply apply);
    }
}
