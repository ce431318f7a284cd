/*
 * Binds each row by giving its nested recyclerView a vertical LinearLayoutManager and a new
 * AllCampusRecipeSonAdapter; the item itself is never read.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;

public class AllCampusRecipeAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each bind creates a new layout manager and a new child adapter, so a recycled row keeps
        // nothing from its earlier item.
        RecyclerView recyclerSonView =helper.getView(R.id.recyclerView);
        recyclerSonView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerSonView.setAdapter(new AllCampusRecipeSonAdapter());
    }

    /**
     * Passes layout id 0. Being protected, it can only be created from this package or a subclass.
     */
    protected AllCampusRecipeAdapter() {
        super(0);
    }
}
