package com.syraren.mcy.teacher.module.home.activity;

import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;

final class NoticeDeleteListener implements DeleteDialog.OnDeleteListener {

    final CampusNoticeActivity activity;

    NoticeDeleteListener(final CampusNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDelete(String itemId, String itemTag) {
        // itemTag is the sncSno given to DeleteDialog.create. The itemId argument is not used.
        activity.deleteNotice(itemTag);
    }
}
