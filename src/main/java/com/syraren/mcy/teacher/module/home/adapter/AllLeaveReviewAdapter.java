/*
 * Binds LeaveReview items to rows showing the student name and the leave start and end times. A
 * review dot and a delete button are toggled by string flags. The delete view and the llTop area
 * are registered as child clicks, so the owning screen's child-click listener can tell them apart
 * by view id.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveReview;

public class AllLeaveReviewAdapter extends BaseQuickAdapter {
    public AllLeaveReviewAdapter() {
        super(R.layout.leave_review_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LeaveReview info = (LeaveReview) item;
        TextView dot = (TextView) helper.getView(R.id.tvNotReviewDot);
        TextView delete = (TextView) helper.getView(R.id.tvLeaveDelete);
        helper.setText(R.id.tvLeaveName, info.getStudentName())
                .setText(R.id.tvLeaveDate1, info.getLeStartTime())
                .setText(R.id.tvLeaveDate2, info.getLeEndTime())
                .addOnClickListener(R.id.tvLeaveDelete)
                .addOnClickListener(R.id.llTop);
        // leFlag "0" shows the dot and "1" hides it. Any other value keeps whatever visibility the
        // recycled row had.
        if ("0".equalsIgnoreCase(info.getLeFlag())) {
            dot.setVisibility(View.VISIBLE);
        } else if ("1".equalsIgnoreCase(info.getLeFlag())) {
            dot.setVisibility(View.GONE);
        }
        // The isDel mapping runs the other way from the dot: "0" hides the delete button and "1"
        // shows it. Other values leave it unchanged.
        if ("0".equalsIgnoreCase(info.getIsDel())) {
            delete.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(info.getIsDel())) {
            delete.setVisibility(View.VISIBLE);
        }
    }
}
