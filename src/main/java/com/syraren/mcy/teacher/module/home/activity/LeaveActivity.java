/*
 * Hosts three swipeable pages for one class, driven by the class id and name passed through
 * start(): two LeaveReviewFragment pages built with codes 1 and 2, and one
 * LeaveStatisticalFragment given a titleCode argument of 1. onCreate reads the extras, sets the
 * title to the class name, fills the fragment list in page order and hands it to a
 * FragmentListPagerAdapter. The SlidingTabLayout is then tied to the pager with the three titles,
 * and a tab click moves the pager to that page.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.fragment.LeaveReviewFragment;
import com.syraren.mcy.teacher.module.home.fragment.LeaveStatisticalFragment;
import com.syraren.mcy.teacher.module.paradise.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假: one class's pending and reviewed leaves (LeaveReviewFragment TITLE_CODE 1 and 2) and today's
 * leave statistics (LeaveStatisticalFragment).
 */
public class LeaveActivity extends BaseTitleActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to pages by index, so this array needs the same length and order as the
     * fragments added in onCreate.
     */
    private String[] tabTitles = {"待审阅", "已审阅", "请假统计"};

    /**
     * The extra keys written here must match the ones read in onCreate, or every page gets a null
     * class id and name.
     */
    public static void start(Context context, String clazzId, String clazzName) {
        Intent intent = new Intent(context, LeaveActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        intent.putExtra("CLAZZ_NAME", clazzName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_leave);
        ButterKnife.bind(this);
        String clazzId = getIntent().getStringExtra("CLAZZ_ID");
        String clazzName = getIntent().getStringExtra("CLAZZ_NAME");
        setTitleText(clazzName);

        fragments.add(LeaveReviewFragment.newInstance(1, clazzId, clazzName));
        fragments.add(LeaveReviewFragment.newInstance(2, clazzId, clazzName));
        LeaveStatisticalFragment statisticalFragment = new LeaveStatisticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleCode", 1);
        statisticalFragment.setArguments(bundle);
        fragments.add(statisticalFragment);
        // A limit equal to the page count (3) keeps all three pages alive, so none of them is
        // destroyed and rebuilt when the user swipes away and back.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click scrolls the pager smoothly to the page with the same index.
                viewPager.setCurrentItem(position, true);
            }
        });
    }
}
