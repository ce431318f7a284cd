/*
 * Binds each Student to a check_item row, showing the avatar through SWTImageView, the age, name
 * and class text, and a gender icon. The base constructor gets null data, so rows appear only
 * after a list is set through BaseQuickAdapter's data methods.
 */
package com.syraren.mcy.teacher.module.check.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Student;

/**
 * 晨检学生列表adapter
 *
 */
public class MorningCheckAdapter extends BaseQuickAdapter
{

    public MorningCheckAdapter()
    {
        super(R.layout.check_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        // The cast assumes every item is a Student; any other type throws ClassCastException.
        Student student = (Student) item;
        TextView txtName = helper.getView(R.id.txtName);
        TextView txtAge = helper.getView(R.id.txtAge);
        TextView txtClass = helper.getView(R.id.txtClazz);

        SWTImageView imgIcon = helper.getView(R.id.ivAvatar);
        imgIcon.load(student.getPic());

        txtAge.setText(student.getAge());
        txtName.setText(student.getName());
        txtClass.setText(student.getClassName());

        ImageView imgGender = helper.getView(R.id.ivGender);
        // Rows are recycled, so visibility is reset first; otherwise a row hidden for an unknown
        // sex would stay hidden when reused for a male or female student.
        imgGender.setVisibility(View.VISIBLE);
        // getSex() is dereferenced directly, so a null sex throws NullPointerException. Any value
        // other than "男" or "女" makes the icon INVISIBLE, not GONE, so it still takes up its
        // space.
        if (student.getSex().equalsIgnoreCase("男")) {
            imgGender.setImageResource(R.drawable.message_gend_male_icon);
        } else if (student.getSex().equalsIgnoreCase("女")){
            imgGender.setImageResource(R.drawable.message_gender_female_icon);
        } else {
            imgGender.setVisibility(View.INVISIBLE);
        }
    }
}
