/*
 * Binds task rows with a name, a reward and a progress fraction. The int type given at
 * construction picks the progress format and icon for every row.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Tasks;

import java.util.List;

/**
 * 动态报告  春芽 学习任务 教育教学 成长习惯 适配器
 */
public class TaskAdapter extends BaseQuickAdapter {
    private int type;

    public TaskAdapter(List<Tasks> adapterItems, int type) {
        super(R.layout.found_item_bud_task, adapterItems);
        this.type = type;
    }

    /**
     * 添加数据适配器
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        Tasks tasks = (Tasks) item;
        holder.setText(R.id.tvTaskName, tasks.getName())
                .setText(R.id.tvTaskCount, "+" + tasks.getAddBuds());
        TextView statePersonalData = (TextView) holder.getView(R.id.tvStatePersonalData);
        ImageView icon = (ImageView) holder.getView(R.id.imgBudTaskIcon);
        // Type 1 tasks are one-off: getFinished() equal to 1 shows "1/1" and anything else shows
        // "0/1". Type 2 and all other types show done over total, so 3 of 5 reads "3/5", and they
        // differ only in icon.
        if (type == 1) {
            if (tasks.getFinished() == 1) {
                statePersonalData.setText("1/1");
            } else {
                statePersonalData.setText("0/1");
            }
            icon.setImageResource(R.drawable.found_bud_task_knowledge_icon);
        } else if (type == 2) {
            statePersonalData.setText(tasks.getDone() + "/" + tasks.getTotal());
            icon.setImageResource(R.drawable.found_bud_task_clock_icon);
        } else {
            statePersonalData.setText(tasks.getDone() + "/" + tasks.getTotal());
            icon.setImageResource(R.drawable.found_bud_task_email_icon);
        }
    }

}
