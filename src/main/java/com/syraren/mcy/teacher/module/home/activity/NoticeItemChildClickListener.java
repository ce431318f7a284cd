/*
 * Handles taps on child views inside campus notice rows. Only the tvDeletes view is acted on: it
 * opens a DeleteDialog carrying the tapped notice's sncSno and wires a NoticeDeleteListener, so
 * confirming calls the activity's deleteNotice. Taps on other child views are ignored.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.CampusNotice;
import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;

final class NoticeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final CampusNoticeActivity activity;

    NoticeItemChildClickListener(final CampusNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        // position indexes the adapter's data, so this is the notice in the tapped row.
        CampusNotice notice = (CampusNotice) baseQuickAdapter.getItem(position);
        switch (v.getId()) {
            case R.id.tvDeletes:
                // The notice's sncSno goes into the dialog as its item tag. It comes back as
                // itemTag in NoticeDeleteListener.onDelete.
                DeleteDialog dialog = DeleteDialog.create(activity, "", notice.getSncSno(), 4);
                // The listener is set before show, so a confirmation in the dialog can reach it.
                dialog.listener = new NoticeDeleteListener(activity);
                dialog.show();
                break;
        }
    }
}
