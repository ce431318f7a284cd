/*
 * Binds one ParentInfo to each row of the student detail screen: picture, role, nickname and
 * address, plus a settings or invite button and the message and phone entries. Clicks on those
 * three go to the activity's child-click listener, which decides the action again from the same
 * ParentInfo. What is shown depends first on the logged-in user's teacher type, then on whether
 * the parent is activated and already invited.
 */
package com.syraren.mcy.teacher.module.address.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.ParentInfo;

public class StudentFriendsAdapter extends BaseQuickAdapter<ParentInfo, BaseViewHolder> {

    public StudentFriendsAdapter() {
        super(R.layout.address_student_friends_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentInfo item) {
        SWTImageView imgParentIcon = (SWTImageView) helper.getView(R.id.imgParents);
        TextView tvSetIcon = (TextView) helper.getView(R.id.tvSetIcon);
        ImageView imgMsgIcon = (ImageView) helper.getView(R.id.imgMsgIcon);
        TextView tvSendMsg = (TextView) helper.getView(R.id.tvSendMsg);
        LinearLayout llSendMsg = (LinearLayout) helper.getView(R.id.llSendMsg);

        imgParentIcon.loadCircleImg(item.getPicUrl());

        helper.setText(R.id.tvRelationship, item.getRole())
                .setText(R.id.tvNickname, item.getName())
                .setText(R.id.tvAddress, item.getAddress())
                .addOnClickListener(R.id.tvSetIcon)
                .addOnClickListener(R.id.llSendMsg)
                .addOnClickListener(R.id.llPhone);

        // Read from the application's login user on every bind, so rows bound later reflect the
        // current user.
        String teacherType = MCYApplication.getInstance().getLoginUser()
                .getSchoolModel().getTeacherTypes();
        // 教师类型为 "2" 时，不显示设置按钮和发送消息、电话那一栏
        if ("2".equalsIgnoreCase(teacherType)) {
            tvSetIcon.setVisibility(View.GONE);
            helper.getView(R.id.llMsgAndPhone).setVisibility(View.GONE);
        } else {
            tvSetIcon.setVisibility(View.VISIBLE);
            helper.getView(R.id.llMsgAndPhone).setVisibility(View.VISIBLE);

            // An activated parent's button reads 设置, and messaging is enabled with the active icon
            // and green text.
            if (item.isActivated()) {  // 绑定状态,可以设置
                tvSetIcon.setText("设置");
                tvSetIcon.setBackgroundResource(R.drawable.guide_btn_angle);

                llSendMsg.setClickable(true);
                imgMsgIcon.setImageResource(R.drawable.message_sms_icon);
                tvSendMsg.setTextColor(mContext.getResources().getColor(R.color.text_color_32d289));
            } else {  // 未绑定状态,可以发出邀请
                // Made unclickable, the message entry sends no click for unactivated parents; the
                // activity also checks isActivated before opening the message screen.
                llSendMsg.setClickable(false);
                imgMsgIcon.setImageResource(R.drawable.message_sms_default_icon);
                tvSendMsg.setTextColor(mContext.getResources().getColor(R.color.text_found_969696));

                // The activity sets isSend when it posts an invite, so the rebind after a
                // successful invite takes this branch and shows the gray 已邀请 label.
                if (item.isSend()) {
                    tvSetIcon.setText("已邀请");
                    tvSetIcon.setBackgroundResource(R.drawable.found_btn_bg_gray);
                    tvSetIcon.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tvSetIcon.setText("发送邀请");
                    tvSetIcon.setBackgroundResource(R.drawable.guide_btn_angle);
                    tvSetIcon.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }
    }

}
