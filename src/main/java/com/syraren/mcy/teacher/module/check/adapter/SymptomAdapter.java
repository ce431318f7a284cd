/*
 * Renders Symptom entries as selectable items in check_symptom_item, with the selected look driven
 * only by each symptom's flag. The list starts with null data. A changed flag shows only after the
 * adapter rebinds that row.
 */
package com.syraren.mcy.teacher.module.check.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.check.Symptom;

/**
 * 患病症状adapter
 *
 */

public class SymptomAdapter extends BaseQuickAdapter
{

    public SymptomAdapter()
    {
        super(R.layout.check_symptom_item, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        Symptom symptom = (Symptom) item;
        View llBackground = helper.getView(R.id.llBackground);
        TextView txtSymptom = helper.getView(R.id.txtSymptom);
        // Both branches set the selected state explicitly, so a recycled row never keeps the
        // previous symptom's highlight. The background and the text change together so their
        // selected styling stays in step.
        if (symptom.isFlag()) {
            llBackground.setSelected(true);
            txtSymptom.setSelected(true);
        }else{
            llBackground.setSelected(false);
            txtSymptom.setSelected(false);
        }
        txtSymptom.setText(symptom.getSyName());
    }
}
