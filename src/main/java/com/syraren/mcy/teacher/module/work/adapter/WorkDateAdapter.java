/*
 * Shows homework grouped by date. Each row sets its date label and fills a nested vertical list
 * with a new WorkAdapter over that date's entries. A tap on an entry's delete label comes in
 * through that inner adapter's child-click callback. It is passed on as class id and homework id
 * to the public listener, if one is set.
 */
package com.syraren.mcy.teacher.module.work.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Work;
import com.syraren.mcy.teacher.business.model.WorkDates;

public class WorkDateAdapter extends BaseQuickAdapter {

    public OnWorkDeleteListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkDates workDates = (WorkDates) item;
        TextView tvMaxDate = helper.getView(R.id.tvWorkMaxDate);
        tvMaxDate.setText(workDates.getDate());
        RecyclerView recyclerView = helper.getView(R.id.workRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter is built on every bind, so a recycled row never shows another date's
        // entries.
        WorkAdapter adapter = new WorkAdapter(workDates.getHomeWorkList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the inner WorkAdapter that raised the click, so the item at that
                // position is a Work.
                Work homeWork = (Work) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDeletes:
                        // 通知移除Item
                        if (listener != null) {
                            listener.onWorkDelete(homeWork.getClassId(), homeWork.getHomeWorkId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts with no data; rows come from data supplied to the base adapter later.
     */
    public WorkDateAdapter() {
        super(R.layout.work_item_date_layout, null);
    }

    public interface OnWorkDeleteListener {
        void onWorkDelete(String classId, String homeWorkId);
    }
}
