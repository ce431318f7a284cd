/*
 * Keeps the tab strip in step with swiping: when the pager settles on a new page, the tab at the
 * same index in BudSchoolActivity is selected. Scroll callbacks are ignored.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BudSchoolActivity activity;

    PageChangeListener(BudSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }
}
