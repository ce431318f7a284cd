/*
 * Binds one homework entry per row. Subject, class, date, teacher name and content go into text
 * views. The entry's pictures go into a photo grid that opens a full preview when tapped. The
 * delete label shows only on entries whose user id matches the logged-in user. Its taps are
 * registered as child clicks, so whatever child-click listener the owning code sets on this
 * adapter receives them.
 */
package com.syraren.mcy.teacher.module.work.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.Work;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.photomanager.model.RemotePhoto;
import com.syraren.photomanager.view.PhotoGridView;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final Work work = (Work) item;
        TextView tvSubject = helper.getView(R.id.tvSubjectType);
        TextView tvDeletes = helper.getView(R.id.tvDeletes);
        final PhotoGridView photoGridView = helper.getView(R.id.gvPhoto);
        User user = MCYApplication.getInstance().getLoginUser();
        // Compares the entry's author with the current login user, and keeps the delete label
        // hidden on everyone else's entries.
        if (work.getUserId().equals(user.getId())) {
            tvDeletes.setVisibility(View.VISIBLE);
        } else {
            tvDeletes.setVisibility(View.GONE);
        }
        tvSubject.setText(work.getSubjectName());
        helper.setText(R.id.tvClassName, work.getClassName())
                .setText(R.id.tvWorkDate, work.getTime())
                .setText(R.id.tvTeacherType, work.getUserName())
                .setText(R.id.tvWorkContent, work.getContent())
                .addOnClickListener(R.id.tvDeletes);
        photoGridView.setMargin(20);
        // Null and empty picture lists are treated alike: the grid is hidden and given an empty
        // list, so a recycled row doesn't keep the pictures of the entry it showed before.
        if (work.getPicList() != null && work.getPicList().size() != 0) {
            photoGridView.setVisibility(View.VISIBLE);
            photoGridView.setPhotoList(work.getPicList());
        } else {
            photoGridView.setVisibility(View.GONE);
            photoGridView.setPhotoList(new ArrayList<RemotePhoto>());
        }

        // The listener is replaced on every bind, so the captured work always belongs to the row
        // on screen.
        photoGridView.setPhotoGridViewListener(new PhotoGridView.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                //图片预览
                PicturePreviewActivity.startWithPhotos(mContext, work.getPicList(), position);
            }
        });

    }

    public WorkAdapter(List data) {
        super(R.layout.work_item_layout, data);
    }
}
