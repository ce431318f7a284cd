/*
 * Binds leave statistics rows by choosing between school-wide and per-class label sets and then
 * filling the four figures. An empty classId marks the whole-school summary row, which gets the
 * fixed whole-school title instead of a class name.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveStatistical;

/**
 * 统计分析
 */
public class LeaveStatisticalAdapter extends BaseQuickAdapter {
    public LeaveStatisticalAdapter() {
        super(R.layout.leave_statistical_item_layout, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        LeaveStatistical statistical = (LeaveStatistical) item;
        String classId = statistical.getClassId();
        TextView tvNumber = (TextView) helper.getView(R.id.tvNumber);
        TextView tvAttendance = (TextView) helper.getView(R.id.tvAttendance);
        TextView tvLeaveNumber = (TextView) helper.getView(R.id.tvLeaveNumber);
        TextView tvPersonTime = (TextView) helper.getView(R.id.tvPersonTime);

        TextView tvClazzName = (TextView) helper.getView(R.id.tvClazzName);

        // Only an exactly empty classId selects the school-wide labels. A null classId makes
        // equalsIgnoreCase return false, so it falls through to the per-class labels with the
        // class name.
        if("".equalsIgnoreCase(classId)){
            tvClazzName.setText("全校");
            tvNumber.setText("在校总人数：");
            tvAttendance.setText("全校出勤率：");
            tvLeaveNumber.setText("请假总人数：");
            tvPersonTime.setText("请假总人次：");

        }else{
            tvClazzName.setText(statistical.getClassName());
            tvNumber.setText("班级人数：");
            tvAttendance.setText("出勤率：");
            tvLeaveNumber.setText("请假人数：");
            tvPersonTime.setText("请假人次：");
        }

        // The figures are set after the labels and go into the same fields for both kinds of row:
        // student count, attendance rate, leave count and leave person-times.
        helper.setText(R.id.tvTotalCount, statistical.getStudentCnt())
                .setText(R.id.tvCount, statistical.getAttendance())
                .setText(R.id.tvLeaveCount, statistical.getLeRecordCnt())
                .setText(R.id.tvPersonCount, statistical.getLePersonTime());


    }


}
