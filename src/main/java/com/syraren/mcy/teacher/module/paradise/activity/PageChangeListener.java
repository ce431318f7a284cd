package com.syraren.mcy.teacher.module.paradise.activity;

import android.support.v4.view.ViewPager;

/**
 * Sets the current tab to match the pager position; the other two callbacks do nothing.
 */
final class PageChangeListener implements ViewPager.e {

    final BudSchoolActivity activity;

    PageChangeListener(BudSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void a_(int state) {
    }

    @Override
    public final void a(int position) {
        activity.tabLayout.setCurrentTab(position);
    }
}
