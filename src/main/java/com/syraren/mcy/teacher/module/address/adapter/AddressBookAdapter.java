/*
 * Binds one Patricarch to each row, showing the name with the child relationship, the child's
 * picture and an invite button. The mode fixed at construction sets the button's rules. In
 * invitation mode every row offers an invite and only isIsSend picks the label. Otherwise only
 * unactivated parents see the button, labelled by whether they were invited today. Clicks on the
 * button and on the whole row both go to the adapter's child-click listener.
 */
package com.syraren.mcy.teacher.module.address.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;

public class AddressBookAdapter extends BaseQuickAdapter<Patricarch, BaseViewHolder> {

    private boolean invitationMode=false;

    public AddressBookAdapter(boolean inInvitationMode) {
        super(R.layout.message_item_all_layout, null);
        // Set only here, with no setter, so a list that needs the other mode needs another
        // adapter.
        invitationMode = inInvitationMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Patricarch item) {
        TextView invitationBtn = (TextView) helper.getView(R.id.tvSendInvitation);
        SWTImageView imgStudentsIcon = (SWTImageView) helper.getView(R.id.imgStudentsIcon);

        helper.setText(R.id.tvStudentsName, item.getName())
                .setText(R.id.tvTeacherName, item.getName() + item.getChildRelationship() )
                .addOnClickListener(R.id.tvSendInvitation)
                .addOnClickListener(R.id.rlItem);
        imgStudentsIcon.loadCircleImg(item.getChildPicUrl());
        // In this mode the button's visibility is never changed, so it stays as the layout
        // declares it.
        if(invitationMode){   // 邀请模式下,可以发送邀请(随时都可以)
            if(item.isIsSend()){
                invitationBtn.setText("已邀请");
                invitationBtn.setBackgroundResource(R.drawable.found_btn_bg_gray);
            }else {
                invitationBtn.setText("发送邀请");
                invitationBtn.setBackgroundResource(R.drawable.guide_btn_angle);
            }
        }else {
            // 保存模式下,只有未绑定的家长才可以发送家长邀请
            if(item.getIsAcitived()==0){ // 0, means un-activated
                invitationBtn.setVisibility(View.VISIBLE);
                if(item.isIsSend()){
                    invitationBtn.setText("今天已邀请");
                    invitationBtn.setBackgroundResource(R.drawable.found_btn_bg_gray);
                }else {
                    invitationBtn.setText("邀请家长");
                    invitationBtn.setBackgroundResource(R.drawable.guide_btn_angle);
                }
            }else {
                // Activated parents get no button at all rather than a disabled one.
                invitationBtn.setVisibility(View.GONE);
            }
        }
    }
}
