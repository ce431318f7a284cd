/*
 * Renders PubDeInfo entries as listen items and marks the one currently playing with a visible
 * green bar and a wave animation. Callers pick that entry through selectInfo, which turns
 * animating on and rebinds every row. Setting animating to false and refreshing stops the wave on
 * the selected row. setNewData sorts incoming data and empties playedInfos, which convert refills
 * as rows are bound.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BudListenAdapter extends BaseQuickAdapter<PubDeInfo, BaseViewHolder> {

    public BudListenAdapter() {
        super(R.layout.paradise_bud_listen_item);
    }

    /**
     * 当前已经开始播放的item
     */
    private PubDeInfo selectedInfo;

    /**
     * Holds items in the order they are first bound, without repeats by equals, and is cleared
     * whenever new data is set.
     */
    public List<PubDeInfo> playedInfos = new ArrayList<>();

    /**
     * Read by convert for the selected row: true starts the wave animation and false stops it.
     */
    public boolean animating;

    public final void selectInfo(PubDeInfo info) {
        selectedInfo = info;
        animating = true;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<PubDeInfo> data) {
        // Sorts the caller's list in place by PubDeInfo's natural order, so the list passed in
        // must be non-null and mutable.
        Collections.sort(data);
        playedInfos.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubDeInfo item) {
        ((SWTImageView)helper.getView(R.id.imgPhoto)).load(item.getPubDeInfo().getIcoPath());
        helper.setText(R.id.txtSubTitle, item.getPubDeInfo().getInfoAuth());
        helper.setText(R.id.txtTitle, item.getPubDeInfo().getInfoTitle());

        // Matching uses info IDs compared ignoring case, so a different PubDeInfo object with the
        // same ID still counts as selected.
        boolean selected = selectedInfo != null && selectedInfo.getPubDeInfo()
                .getInfoId().equalsIgnoreCase(item.getPubDeInfo().getInfoId());

        View listenItem = helper.getView(R.id.llListenItem);

        listenItem.setSelected(false);
        listenItem.setSelected(selected);

        if (!playedInfos.contains(item)) {
            playedInfos.add(item);
        }

        ImageView waveIcon = helper.getView(R.id.ivWave);
        View wave = helper.getView(R.id.viewGreen);
        if (selected) {
            wave.setVisibility(View.VISIBLE);
            // A drawable is fetched on each bind of the selected row and set as the icon
            // background, so the animation started or stopped is the one being shown.
            AnimationDrawable waveAnimation = (AnimationDrawable)mContext.getResources().getDrawable(R.drawable.frame_playing_wave_anim);
            waveIcon.setBackgroundDrawable(waveAnimation);
            if (animating) {
                waveAnimation.start();
            } else {
                waveAnimation.stop();
            }
        } else {
            // Unselected rows hide the bar but keep its space and drop the wave background, which
            // a recycled view may still carry.
            wave.setVisibility(View.INVISIBLE);
            waveIcon.setBackgroundResource(0);
        }
    }
}
