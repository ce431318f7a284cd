package com.syraren.mcy.teacher.module.home.activity;

import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;

final class NoticeDeleteListener implements DeleteDialog.OnDeleteListener {

    final CampusNoticeActivity activity;

    NoticeDeleteListener(final CampusNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDelete(String tag, String contentId) {
        // contentId is the sncSno given to DeleteDialog.create. The tag argument is not used.
        activity.deleteNotice(contentId);
    }
}
