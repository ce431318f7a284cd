/*
 * Opens PicturePreviewActivity from CampusNoticeActivity over the tapped notice's picture list,
 * starting at the tapped picture's index.
 */
package com.syraren.mcy.teacher.module.home.activity;

import com.syraren.mcy.teacher.business.model.CampusNotice;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.mcy.teacher.module.home.adapter.CampusNoticeAdapter;

final class NoticePhotoClickListener implements CampusNoticeAdapter.OnPhotoClickListener {

    final CampusNoticeActivity activity;

    @Override
    public final void onPhotoClick(CampusNotice campusNotice, int index) {
        // index is passed on unchanged, so it is read as a position in getPicList().
        PicturePreviewActivity.startWithPhotos(activity, campusNotice.getPicList(), index);
    }

    NoticePhotoClickListener(final CampusNoticeActivity activity) {
        super();
        this.activity = activity;
    }
}
