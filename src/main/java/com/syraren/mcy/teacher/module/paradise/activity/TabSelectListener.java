/*
 * Tapping a tab moves BudSchoolActivity's pager, with an animated scroll, to the page at the same
 * index. Together with PageChangeListener, this keeps tab and page in step.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class TabSelectListener implements OnTabSelectListener {

    final BudSchoolActivity activity;

    TabSelectListener(BudSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position, true);
    }
}
