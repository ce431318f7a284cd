/*
 * Shows MorningCheckRootOption entries as check_root_item rows, each with the option's name and
 * icon. Unlike the other adapters here, the data list is passed in through the constructor, so the
 * rows exist as soon as the adapter is attached.
 */
package com.syraren.mcy.teacher.module.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.check.model.MorningCheckRootOption;

import java.util.List;

/**
 * 晨检列表root目录列表
 *
 */

public class MorningCheckRootAdapter extends BaseQuickAdapter
{

    public MorningCheckRootAdapter(List data) {
        super(R.layout.check_root_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item)
    {
        MorningCheckRootOption option = (MorningCheckRootOption) item;
        TextView txtOption = helper.getView(R.id.txtOptionName);
        txtOption.setText(option.getOptionName());
        ImageView icon = helper.getView(R.id.ivIcon);
        // iconRecId is used as a drawable resource id, so each option needs it set through
        // setIconRecId before it is shown.
        icon.setImageResource(option.getIconRecId());
    }
}
