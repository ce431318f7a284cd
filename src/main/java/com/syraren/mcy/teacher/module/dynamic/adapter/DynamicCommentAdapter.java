/*
 * Binds each Comment of one feed item to a row with the sender's name, the comment text and a
 * formatted publish time, using the list exactly as the caller passed it.
 */
package com.syraren.mcy.teacher.module.dynamic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Comment;
import com.syraren.mcy.teacher.module.common.util.DateUtils;

import java.util.List;

/**
 * 详情评论适配器
 */
public class DynamicCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public DynamicCommentAdapter(List<Comment> data) {
        super(R.layout.dynamic_item_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        TextView tvCommentName = holder.getView(R.id.tvCommentName);

        String loginId = MCYApplication.getInstance().getLoginUser().getId();
        // Comments by the login user show the fixed label "我" instead of the sender's name. The
        // login id is fetched again for every row.
        if(comment.getSendId().equals(loginId)){
            tvCommentName.setText("我");
        }else{
            tvCommentName.setText(comment.getSendName());
        }

        holder.setText(R.id.tvCommentContent, comment.getComment()).setText(R.id.tvCommentDate, DateUtils.formatDate(comment.getPubTime()));
    }

}
