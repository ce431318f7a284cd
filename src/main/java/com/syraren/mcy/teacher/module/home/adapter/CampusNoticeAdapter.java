/*
 * Binds CampusNotice items to rows with title, description, update time, author name, a delete
 * button and a photo grid. The delete button is registered as a child click and is shown only when
 * isDel is true. Photo taps are forwarded, together with their notice, to the public listener
 * field, which the owning screen sets.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.CampusNotice;
import com.syraren.photomanager.view.PhotoGridView;

import java.util.ArrayList;

public class CampusNoticeAdapter extends BaseQuickAdapter<CampusNotice,BaseViewHolder> {

    public  CampusNoticeAdapter() {
        super(R.layout.campus_notice_item_layout,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CampusNotice item) {
        PhotoGridView imgShow = (PhotoGridView) helper.getView(R.id.gvNoticePhoto);
        helper.setText(R.id.tvNoticeTitle,item.getSncTitle())
                .setText(R.id.tvNoticeContent,item.getSncDesc())
                .setText(R.id.tvNoticeDate,item.getSncUpdateTime())
                .setText(R.id.tvNoticeName,item.getSncUserName())
                .addOnClickListener(R.id.tvDeletes);
        // Visibility is set in both branches on every bind because rows are recycled.
        if(item.isDel()) {
            helper.getView(R.id.tvDeletes).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tvDeletes).setVisibility(View.GONE);
        }
        // The grid margin is set to 20 on each bind.
        imgShow.setMargin(20);
        // A null or empty picture list hides the grid and also hands it an empty list, so a
        // recycled row does not keep the previous notice's photos.
        if (item.getPicList() == null || item.getPicList().size() == 0) {
            imgShow.setVisibility(View.GONE);
            imgShow.setPhotoList(new ArrayList<>());

        } else {
            imgShow.setVisibility(View.VISIBLE);
            imgShow.setPhotoList(item.getPicList());

        }
        // A new listener is created on each bind and captures the current item, so taps report the
        // notice now shown. The field listener is read at tap time, so it may be assigned after
        // rows are bound, and taps are ignored while it is null.
        imgShow.setPhotoGridViewListener(new PhotoGridView.OnPhotoClickListener() {

            @Override
            public void onPhotoClick(int position) {
                if(listener != null) {
                    listener.onPhotoClick(item,position);
                }
            }
        });
    }


    // 图片列表中item的点击事件监听器
    public OnPhotoClickListener listener;

    /**
     * Receives the notice whose photo was tapped and the photo's index within that notice's
     * picture list.
     */
    public interface OnPhotoClickListener {

        void onPhotoClick(CampusNotice notice, int position);
    }

}
