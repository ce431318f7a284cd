package com.syraren.mcy.teacher.module.paradise.activity;

import com.flyco.tablayout.a.b;

/**
 * Moves the pager to the given tab position with smooth scrolling.
 */
final class TabSelectListener implements b {

    final BudSchoolActivity activity;

    TabSelectListener(BudSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position) {
        activity.viewPager.a(position, true);
    }
}
