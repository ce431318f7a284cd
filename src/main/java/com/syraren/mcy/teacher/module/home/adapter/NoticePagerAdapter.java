/*
 * Feeds a scrolling bar of today's campus notices, one single-line, end-ellipsized text page per
 * notice. Each page is a TextView built in code, added to the container and returned as its own
 * key. That is why isViewFromObject compares by identity and destroyItem removes that same view.
 * Tapping a page opens CampusNoticeActivity with the notice's getSncSno() value.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syraren.mcy.teacher.business.model.rsp.TodayNoticeRsp;
import com.syraren.mcy.teacher.module.home.activity.CampusNoticeActivity;

import java.util.List;

/**
 * 在校通知 滚动栏
 */
public final class NoticePagerAdapter extends PagerAdapter {
    /**
     * The caller assigns this list directly, and a null list counts as zero pages. After replacing
     * it, the usual PagerAdapter notifyDataSetChanged call is needed.
     */
    public List<TodayNoticeRsp.ConciseNotice> notices;

    @Override
    public final int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object ob) {
        return view == ob;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, int position) {
        final TextView textView = new TextView(container.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#ff323232"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        final TodayNoticeRsp.ConciseNotice notice = notices.get(position);
        // A null entry still yields a page, blank and without a click action, so page count and
        // positions stay aligned.
        if (notice != null) {
            textView.setText(notice.getSncTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CampusNoticeActivity.start(container.getContext(), notice.getSncSno());
                }
            });
        }
        container.addView(textView);
        return textView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
