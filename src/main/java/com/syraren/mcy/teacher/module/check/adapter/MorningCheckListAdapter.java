/*
 * Binds MCRecord items to check_list_item rows. Name, class, date, direction, symptom and
 * temperature text are copied straight from the record. The code then picks a gender icon and a
 * colour for the temperature text. The one-argument constructor sets only the layout, so data is
 * supplied later.
 */
package com.syraren.mcy.teacher.module.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.check.MCRecord;

public class MorningCheckListAdapter extends BaseQuickAdapter {

    public MorningCheckListAdapter() {
        super(R.layout.check_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final MCRecord data = (MCRecord) item;

        TextView txtName = helper.getView(R.id.txtName);
        TextView txtClazz = helper.getView(R.id.txtClazz);
        TextView txtDate = helper.getView(R.id.txtDate);
        TextView txtSymptom = helper.getView(R.id.txtSymptom);
        TextView txtDirection = helper.getView(R.id.txtDirection);
        TextView txtTemper = helper.getView(R.id.txtTemperature);
        ImageView imgGender = helper.getView(R.id.imgGender);
        txtName.setText(data.getMcStuName());
        txtClazz.setText(data.getMcClassName());
        txtDate.setText(data.getMcDateTime());
        txtDirection.setText(data.getMcDirection());
        txtSymptom.setText(data.getMcSymptom());
        // The constant sits on the left of equalsIgnoreCase, so a null sex does not throw. Any
        // value other than "男", null included, gets the female icon.
        if ("男".equalsIgnoreCase(data.getSex())) {
            imgGender.setImageResource(R.drawable.message_gend_male_icon);
        } else {
            imgGender.setImageResource(R.drawable.message_gender_female_icon);
        }
        // The temperature text decides its own colour: exactly "正常" (case ignored) gets
        // text_found_969696, and any other value, null included, gets text_color_f29a02. The
        // colour is set on every bind because rows are recycled.
        if ("正常".equalsIgnoreCase(data.getMcTemperature())) {
            txtTemper.setTextColor(mContext.getResources().getColor(R.color.text_found_969696));
        } else {
            txtTemper.setTextColor(mContext.getResources().getColor(R.color.text_color_f29a02));
        }
        txtTemper.setText(data.getMcTemperature());
    }
}
