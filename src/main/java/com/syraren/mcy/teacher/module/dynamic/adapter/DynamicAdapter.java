/*
 * Binds each ActivityDetail to one feed row with the publisher's avatar, name and class, a
 * relative publish time and content text that can expand. The row also shows a like summary, like
 * and comment icons with counts, a photo grid and a nested list of comments. The adapter is the
 * content view's expand listener and stores each row's expand state by position, so a recycled row
 * is rebound in its earlier state. Photo taps go to detailListener, and other child clicks are
 * registered with the base adapter.
 */
package com.syraren.mcy.teacher.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.ActivityDetail;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.photomanager.view.PhotoGridView;

import java.util.ArrayList;

/**
 * 动态模块适配器
 */
public class DynamicAdapter extends BaseQuickAdapter<ActivityDetail, BaseViewHolder> implements ExpandableTextView.OnExpandListener {
	
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 展开全文
	 */
	ExpandableTextView contentView;

    /**
     * Expand state per adapter position, written by callbacks onExpand and onShrink and read back in convert.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();
    /**
     * Measured width of the content view in pixels. It stays 0 until the first bound row has been
     * laid out, and is then kept and handed to every later content view before its text is set.
     */
    int contentWidth;

    /**
     * Starts with null data, so no rows show until the caller supplies a list through the base
     * adapter.
     */
    public DynamicAdapter(Context context){
        super(R.layout.dynamic_item_layout,null);
        this.context = context;
    }

	/**
	 * Reports one less than the base adapter's id for the same position, so a base id of 5 becomes
	 * 4.
	 */
	@Override
    public long getItemId(int position) {
        return super.getItemId(position) - 1;
    }
	
	@Override
    protected void convert(BaseViewHolder holder, ActivityDetail activityDetail) {
		
//		  自定义view
        SWTImageView imgTeacher = holder.getView(R.id.imgTeacher);
        imgTeacher.loadCircleImg(activityDetail.getTeacherPic());

        PhotoGridView gvPhoto = holder.getView(R.id.gvPhoto);
		
        TextView tvLikeCount = holder.getView(R.id.tvLikeCount);
		
        RecyclerView rcCommentsItem = holder.getView(R.id.rcCommentsItem);
		
        TextView tvNoticeDate = holder.getView(R.id.tvNoticeDate);
		
        ImageView imgCommentIcon = holder.getView(R.id.imgCommentIcon);
		
        ImageView imgThumbIcon = holder.getView(R.id.imgThumbIcon);

        contentView = holder.getView(R.id.tvActivityContent);

        // The width is read only once. post runs after the layout pass, when getWidth returns the
        // real size, so rows bound before that get a width of 0.
        if (contentWidth == 0) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentWidth = contentView.getWidth();
                }
            });
        }

        // The position tag tells callbacks onExpand and onShrink which entry of expandStates to update.
        contentView.setTag(holder.getPosition());
        contentView.setExpandListener(this);

        Integer state = expandStates.get(holder.getPosition());

        // 按记录的宽度与展开状态刷新内容
        contentView.mFutureTextViewWidth = contentWidth;
        // Width and state must be set before setText, because the text is laid out with them. A
        // row with no recorded state gets state 0.
        contentView.mCurrState = state == null ? 0 : state;
        contentView.setText(activityDetail.getContent());
		

        // A null or empty list of likers hides the summary line; otherwise its text comes from
        // sendOkString.
        if (activityDetail.getPeopleOfsendOk() == null || activityDetail.getPeopleOfsendOk().size() == 0) {
            tvLikeCount.setVisibility(View.GONE);
        } else {
            tvLikeCount.setText(activityDetail.sendOkString());
            tvLikeCount.setVisibility(View.VISIBLE);
        }
		

        tvNoticeDate.setText(TimeTextUtils.toRelativeTime(activityDetail.getPubTime()));

        //获取用户信息
		User user = MCYApplication.getInstance().getLoginUser();
		
		//判断登录用户和发布者是否相同,决定删除按钮呈现
		if(activityDetail.getPublisherId().equals(user.getId())){
			holder.getView(R.id.btnDelete).setVisibility(View.VISIBLE);
		}else{
			holder.getView(R.id.btnDelete).setVisibility(View.GONE);
		}
		
        // Shows the filled icon when the item is liked and the default one otherwise. The comment
        // icon below follows isComment in the same way.
        if (activityDetail.isOk()) {
            imgThumbIcon.setImageResource(R.drawable.dynamic_like_icon);
        } else {
            imgThumbIcon.setImageResource(R.drawable.dynamic_like_default_icon);
        }
		
        if (activityDetail.isComment()) {
            imgCommentIcon.setImageResource(R.drawable.dynamic_comment_icon);
        } else {
            imgCommentIcon.setImageResource(R.drawable.dynamic_comment_default_icon);
        }

        // The counts are joined onto an empty string so the CharSequence form of setText is used.
        holder.setText(R.id.tvTeacherName, activityDetail.getPublisher())
                .setText(R.id.tvClassName, activityDetail.getClassName())
                .setText(R.id.tvCommentsCount, "" + activityDetail.getCommentNum())
                .setText(R.id.tvThumbupCount, "" + activityDetail.getOkNum())
                .addOnClickListener(R.id.imgCommentIcon)
                .addOnClickListener(R.id.btnDelete)
                .addOnClickListener(R.id.imgThumbIcon);

        gvPhoto.setMargin(20);
		
		//加载图片
        if (activityDetail.getPicURLs() != null && activityDetail.getPicURLs().size() != 0) {
            gvPhoto.setVisibility(View.VISIBLE);
            gvPhoto.setPhotoList(activityDetail.getPicURLs());
        } else {
            gvPhoto.setVisibility(View.GONE);
            // An empty list is still passed when hiding the grid, so a recycled grid drops the
            // photos of the row it showed before.
            gvPhoto.setPhotoList(new ArrayList<>());
        }
		

        // A new layout manager and a new DynamicCommentAdapter are made on every bind, so the
        // nested list always holds this item's comment list.
        rcCommentsItem.setLayoutManager(new LinearLayoutManager(context));
        DynamicCommentAdapter commentAdapter = new DynamicCommentAdapter(activityDetail.getCommentList());
        rcCommentsItem.setAdapter(commentAdapter);

        // Replaced on every bind and capturing this row's activityDetail, so a tap reports the
        // bound item and the photo index. Nothing happens while detailListener is null.
        gvPhoto.setPhotoGridViewListener(new PhotoGridView.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int index) {
                if(detailListener != null){
                    detailListener.onDetailClick(activityDetail, index);
                }
            }
        });
    }
	
	/**
	 * 记录展开状态
	 */
    @Override
    public final void onExpand(ExpandableTextView expandableTextView) {
        // Only Integer tags, the positions set in convert, are recorded. A view with no tag or
        // another kind of tag is ignored.
        Object tag = expandableTextView.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer)tag, expandableTextView.getExpandState());
        }
    }
	
	/**
	 * 记录展开状态
	 */
    @Override
    public final void onShrink(ExpandableTextView expandableTextView) {
        // Same as onExpand: the current state is stored under the position kept in the tag.
        Object tag = expandableTextView.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer)tag, expandableTextView.getExpandState());
        }
    }

    public interface OnDetailClickListener {
        /**
         * 点击每一条详情
         *
         * @param activityDetail
         */
        void onDetailClick(ActivityDetail activityDetail, int index);
    }

    /**
     * Set by the owner; while it is null, photo taps are ignored.
     */
    public OnDetailClickListener detailListener;

}
