/*
 * Pages a fixed list of fragments. The count is zero when the list is null, and each position
 * returns the fragment stored there.
 */
package com.syraren.mcy.teacher.module.paradise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so a null list leads to no calls here.
        return fragments.get(position);
    }
}
