/*
 * Binds one child per row, with the name and up to three symptom tags taken from the current flag
 * list. The cascade below fills tags from the front and whitens the unused trailing slots, so only
 * filled slots keep their tag look.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ChildSymptoms;

/**
 * 动态报告  症状
 */
public class FoundSymptomsAdapter extends BaseQuickAdapter {
    public FoundSymptomsAdapter() {
        super(R.layout.found_item_symptoms_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // getCurFlagList() is read several times and must not return null, or the size check
        // throws NullPointerException.
        ChildSymptoms symptoms = (ChildSymptoms) item;
        helper.setText(R.id.tvName, symptoms.getName());
        // A recycled row first gets back its laid-out slots: no text, the tag background.
        helper.setText(R.id.tvSymptoms1, "").setText(R.id.tvSymptoms2, "").setText(R.id.tvSymptoms3, "");
        helper.getView(R.id.tvSymptoms2).setBackgroundResource(R.drawable.symptom_tag_bg);
        helper.getView(R.id.tvSymptoms3).setBackgroundResource(R.drawable.symptom_tag_bg);
        // At most three flags are shown and entries past the third are dropped. An empty list
        // leaves the slots as just set.
        if (symptoms.getCurFlagList().size() > 0) {
            // For example, one flag appears in slot 1 while slots 2 and 3 turn white, two flags
            // turn only slot 3 white, and three or more leave all tag backgrounds. The background
            // of slot 1 is never changed here.
            if (symptoms.getCurFlagList().size() == 1) {
                helper.setText(R.id.tvSymptoms1, symptoms.getCurFlagList().get(0));
                helper.setBackgroundColor(R.id.tvSymptoms2, Color.WHITE);
                helper.setBackgroundColor(R.id.tvSymptoms3, Color.WHITE);
            } else if (symptoms.getCurFlagList().size() == 2) {
                helper.setText(R.id.tvSymptoms1, symptoms.getCurFlagList().get(0));
                helper.setText(R.id.tvSymptoms2, symptoms.getCurFlagList().get(1));
                helper.setBackgroundColor(R.id.tvSymptoms3, Color.WHITE);
            } else if (symptoms.getCurFlagList().size() >= 3) {
                helper.setText(R.id.tvSymptoms1, symptoms.getCurFlagList().get(0));
                helper.setText(R.id.tvSymptoms2, symptoms.getCurFlagList().get(1));
                helper.setText(R.id.tvSymptoms3, symptoms.getCurFlagList().get(2));
            }

        }
    }

}
