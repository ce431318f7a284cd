/*
 * Shows RemotePhoto items as rounded images in found_bud_item_picture rows, starting from the data
 * list passed to the constructor.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.model.RemotePhoto;

import java.util.List;

public class BudPictureAdapter extends BaseQuickAdapter {

    public BudPictureAdapter(List data) {
        super(R.layout.found_bud_item_picture,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RemotePhoto photo = (RemotePhoto)item;
        SWTImageView image = (SWTImageView) helper.getView(R.id.imgPictures);
        // Each bind starts a new load of the photo's getMinPic value into the recycled image view,
        // replacing the previous row's picture.
        image.loadRoundImg(photo.getMinPic(),5,0,0);

    }
}
