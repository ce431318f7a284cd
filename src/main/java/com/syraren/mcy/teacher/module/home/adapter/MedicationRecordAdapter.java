/*
 * Binds medication record rows, each a MedicationDetail.TeacherDomain item whose name and time are
 * joined by five spaces into one text line. Items of any other type fail the cast.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationDetail;

/**
 * 用药 记录
 */

public class MedicationRecordAdapter extends BaseQuickAdapter {
    public MedicationRecordAdapter() {
        super(R.layout.medication_record_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MedicationDetail.TeacherDomain teacherDomain = (MedicationDetail.TeacherDomain) item;
        helper.setText(R.id.tvNameAndDate, teacherDomain.getName() + "     " + teacherDomain.getTime());

    }

}
