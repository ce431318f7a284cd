/*
 * Renders each Symptom as a title and value row in check_detail_item. A symptom whose type is
 * "text" shows a mapped value string. Every other type shows a smile or cry image in place of the
 * text. Both value views are reset at the start of each bind, so a recycled row never keeps the
 * mode of the row it showed before.
 */
package com.syraren.mcy.teacher.module.check.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.check.Symptom;

/**
 * 晨检详细adapter
 *
 */
public class MorningCheckDetailAdapter extends BaseQuickAdapter
{

    public MorningCheckDetailAdapter()
    {
        super(R.layout.check_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        Symptom symptom = (Symptom) item;
        TextView txtTitle = helper.getView(R.id.txtTitle);
        TextView txtValue = helper.getView(R.id.txtValue);
        ImageView imgState = helper.getView(R.id.ivState);
        // Text mode is the default; the non-text branch below swaps both views.
        imgState.setVisibility(View.GONE);
        txtValue.setVisibility(View.VISIBLE);
        txtTitle.setText(symptom.getSyName());
        // getSyType() is dereferenced, so a null type throws NullPointerException. The comparison
        // ignores case, so "TEXT" also takes the text branch.
        if (symptom.getSyType().equalsIgnoreCase("text")) {
            // The "是否就诊" row maps "1" to "是" and "0" to "否"; any other value is shown as it stands.
            if ("是否就诊".equalsIgnoreCase(symptom.getSyName())) {
                if ("1".equalsIgnoreCase(symptom.getSyValue())) {
                    txtValue.setText("是");
                } else if ("0".equalsIgnoreCase(symptom.getSyValue())) {
                    txtValue.setText("否");
                } else {
                    txtValue.setText(symptom.getSyValue());
                }
            } else {
                // Text rows other than "是否就诊" map location codes. For example, "1" shows "学校", "2"
                // shows "家" and "3" shows "医院"; any other value is shown unchanged.
                if ("1".equalsIgnoreCase(symptom.getSyValue())) {
                    txtValue.setText("学校");
                } else if ("2".equalsIgnoreCase(symptom.getSyValue())) {
                    txtValue.setText("家");
                } else if ("3".equalsIgnoreCase(symptom.getSyValue())) {
                    txtValue.setText("医院");
                } else {
                    txtValue.setText(symptom.getSyValue());
                }
            }
        } else {
            txtValue.setVisibility(View.GONE);
            imgState.setVisibility(View.VISIBLE);
            // Only the value "0" shows check_smile; any other value, such as "1" or "2", shows
            // check_cry. A null value throws NullPointerException.
            if (symptom.getSyValue().equalsIgnoreCase("0")) {
                imgState.setImageResource(R.drawable.check_smile);
            } else {
                imgState.setImageResource(R.drawable.check_cry);
            }
        }
    }
}
