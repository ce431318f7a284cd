/*
 * Supplies the pages of an image banner pager: one full-size ImageView per entry in the public ads
 * list, or a single page showing the default banner drawable while ads is null. Each page loads
 * its ad image through Glide. Clicking a page opens that ad's link in CommonWebViewActivity. Pages
 * are added to the container when built and removed by destroyItem.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.Advertisements;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.paradise.activity.CommonWebViewActivity;

import java.util.List;

public final class AdBannerPagerAdapter extends PagerAdapter {
    public List<Advertisements> ads;

    @Override
    public final int getCount() {
        // A null list still yields one page so the fallback image is shown; an empty list yields
        // no pages.
        return ads == null ? 1 : ads.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page key returned by instantiateItem is the ImageView itself, so identity comparison
        // is enough.
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if (this.ads == null) {
            view.setImageResource(R.drawable.common_shuffling_bg_ic);
        } else {
            RequestOptions options = new RequestOptions();
            // The banner drawable serves both as placeholder while loading and as the error image.
            options.error(R.drawable.common_shuffling_bg_ic)
                    .placeholder(R.drawable.common_shuffling_bg_ic);
            // Results are cached on disk and in memory and shown without a fade animation.
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .dontAnimate();
            Glide
                    .with(container.getContext())
                    .load(ads.get(position).getAdImage())
                    .apply(options)
                    .into(view);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // ads is read again at click time, so the null check covers a list cleared after
                // the page was built. A link that comes back empty from TimeTextUtils.emptyIfNull
                // makes the click do nothing.
                if (ads != null && TimeTextUtils.emptyIfNull(ads.get(position).getAdUrl()).length() != 0) {
                    CommonWebViewActivity.start(container.getContext(), ads.get(position).getAdUrl());
                }
            }
        });

        // The view is added to the container and then returned as the page key, matching the
        // removeView in destroyItem.
        container.addView(view);
        return view;
    }
}
