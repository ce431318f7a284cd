package com.syraren.mcy.teacher.module.message.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;

/**
 * 所有班群列表
 */
public class AllClassListAdapter extends BaseQuickAdapter {

    /**
     * Only the row whose layout position equals this index is drawn white. Assigning it does not
     * rebind any rows, so the old and new rows keep their colors until they are rebound.
     */
    public int selectedPosition = 0;

    public AllClassListAdapter() {
        super(R.layout.message_all_class_list_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Clazz clazz = (Clazz)item;
        helper.setText(R.id.tvClazzName, clazz.getName());

        LinearLayout itemBg = helper.getView(R.id.itemBg);
        // Both branches set a color, so a recycled row never keeps its previous highlight.
        if (selectedPosition == helper.getLayoutPosition()) {
            itemBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemBg.setBackgroundColor(mContext.getResources().getColor(R.color.bg_common_f4f5f0));
        }
    }
}
