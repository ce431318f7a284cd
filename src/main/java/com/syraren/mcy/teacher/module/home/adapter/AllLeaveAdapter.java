/*
 * Binds ClassLeRecordRsp.LeRecordViews items to rows that show the class name, a leave-count line,
 * and a badge dot driven by the isFlag string.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.ClassLeRecordRsp;
import com.itingchunyu.badgeview.BaseBadgeView;

public class AllLeaveAdapter extends BaseQuickAdapter {
    public AllLeaveAdapter() {
        super(R.layout.all_leave_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClassLeRecordRsp.LeRecordViews info =(ClassLeRecordRsp.LeRecordViews) item;
        BaseBadgeView dot = (BaseBadgeView) helper.getView(R.id.tvLeaveDot);
        // "0" shows the badge and "1" hides it. Any other value, including null, leaves the badge
        // as the recycled view last had it.
        if ("0".equalsIgnoreCase(info.getIsFlag())) {
            dot.setBadgeShown(true);
        } else if ("1".equalsIgnoreCase(info.getIsFlag())) {
            dot.setBadgeShown(false);

        }
        // The count line is a fixed prefix, then leCount, then a fixed suffix.
        helper.setText(R.id.tvLeaveClass, info.getClassName())
                .setText(R.id.tvLeaveCount,"今日请假人数："+info.getLeCount()+"人");
    }
}
