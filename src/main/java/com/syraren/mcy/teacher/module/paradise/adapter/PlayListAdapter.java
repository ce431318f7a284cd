/*
 * Lists the current play queue by title. Only the row whose info ID matches the entry passed to
 * setSelectedInfo shows the play icon and the selected state. Setting a selection rebinds every
 * row.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

import java.util.List;

/**当前播放列表的适配器
 */
public class PlayListAdapter extends BaseQuickAdapter<PubDeInfo, BaseViewHolder> {

    public PlayListAdapter(List<PubDeInfo> data) {
        super(R.layout.paradise_listen_play_item, data);
    }

    private PubDeInfo selectedInfo;

    public final void setSelectedInfo(PubDeInfo selectInfo) {
        this.selectedInfo = selectInfo;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PubDeInfo item) {
        helper.setText(R.id.txtTitle, item.getPubDeInfo().getInfoTitle());

        View playView = helper.getView(R.id.ivPlayIcon);
        // IDs are compared ignoring case. selectedInfo is dereferenced on every bind, so it must
        // be set before any row is bound.
        if (item.getPubDeInfo().getInfoId().equalsIgnoreCase(selectedInfo.getPubDeInfo().getInfoId())) {
            playView.setVisibility(View.VISIBLE);
            helper.getView(R.id.llRoot).setSelected(true);
        } else {
            // Both branches set visibility and selection, so a recycled row never keeps another
            // row's state.
            playView.setVisibility(View.GONE);
            helper.getView(R.id.llRoot).setSelected(false);
        }
    }

}
