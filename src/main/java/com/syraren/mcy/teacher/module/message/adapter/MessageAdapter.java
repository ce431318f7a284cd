package com.syraren.mcy.teacher.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MessageItem;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.itingchunyu.badgeview.BaseBadgeView;

/**
 * 单聊列表适配器
 */
public class MessageAdapter extends BaseQuickAdapter {

    public MessageAdapter() {
        super(R.layout.message_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MessageItem msg = (MessageItem) item;
        SWTImageView portrait = helper.getView(R.id.imgPortraitIcon);
        BaseBadgeView textDot = helper.getView(R.id.tvDot);
        // A null or empty picture URL counts as missing, and a default icon is chosen by the
        // parent's sex instead.
        if (TimeTextUtils.emptyIfNull(msg.getPicBigUrl()).length() != 0) {
            portrait.loadCircleImg(msg.getPicBigUrl());
        } else {
            // 这里应该是头像的地址是空地址，所以加载默认头像
            // Any sex other than "女", unset included, takes the male icon.
            if (!"女".equals(msg.getParentSex())) {
                portrait.setImageResource(R.drawable.user_male_default_icon);
            } else {
                portrait.setImageResource(R.drawable.user_female_default_icon);
            }
        }

        // A count of 0 passes false. Any other count, including a negative one, is stored on the
        // badge before true is passed.
        if (msg.getUnMsgCount() != 0) {
            // 设置未读数并刷新角标
            com.itingchunyu.badgeview.BadgeViewUtil badge = textDot.mBadgeView;
            badge.mCount = msg.getUnMsgCount();
            badge.updateSize();
            textDot.setBadgeShown(true);
        } else {
            textDot.setBadgeShown(false);
        }

        // The role is appended to the child name with no separator. Clicks on rlTop and
        // ivDeleteMsg go to the adapter's item-child click listener, which tells them apart by
        // view id.
        helper.setText(R.id.tvParentsName, msg.getChildName() + msg.getRole())
                .setText(R.id.tvContent, msg.getLastMsg())
                .setText(R.id.tvChatDate, msg.getLastMsgTime())
                .addOnClickListener(R.id.rlTop)
                .addOnClickListener(R.id.ivDeleteMsg);
    }

}
