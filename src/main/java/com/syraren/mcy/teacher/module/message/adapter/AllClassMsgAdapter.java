package com.syraren.mcy.teacher.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ClassListMsg;
import com.itingchunyu.badgeview.BaseBadgeView;

/**
 * 班群聊列表——全园联系人（所有班群列表）
 */
public class AllClassMsgAdapter extends BaseQuickAdapter {

    public AllClassMsgAdapter() {
        super(R.layout.message_all_class_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClassListMsg classListMsg = (ClassListMsg) item;
        helper.setText(R.id.tvParentsName, classListMsg.getClassName());
        SWTImageView portrait = helper.getView(R.id.imgPortraitIcon);
        BaseBadgeView circle = helper.getView(R.id.tvDot1);
        portrait.loadRoundImg(classListMsg.getClassPic(), 5, 0.0F, 0);

        // Only an isRead of exactly 0 passes true. Every other value passes false.
        if (classListMsg.getIsRead() == 0) {
            circle.setBadgeShown(true);
        } else {
            circle.setBadgeShown(false);
        }
    }

}
