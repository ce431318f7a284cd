/*
 * Shows a fixed five-tab screen: each FoodEduTabFragment page in a ViewPager is created from one
 * entry of FoodEduTabFragment.tabCodes, and a SlidingTabLayout header labels the pages by position
 * from a hard-coded string array. Two listeners keep tab selection and pager position in step in
 * both directions, so tapping a tab and swiping a page end up showing the same position.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.FragmentListPagerAdapter;
import com.syraren.mcy.teacher.module.paradise.fragment.FoodEduTabFragment;

import java.util.ArrayList;
import java.util.List;

public class FoodWikipediaActivity extends BaseTitleActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.foodViewPager)
    ViewPager foodViewPager;

    /**
     * Order of this list decides page order and must line up with the tabs label array below.
     */
    private List<FoodEduTabFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradise_activity_food_wikipedia);
        ButterKnife.bind(this);
        setTitleText("食育百科");

        // Uses indices 0 to 4, so tabCodes must hold at least five entries or this throws.
        fragments.add(FoodEduTabFragment.newInstance(FoodEduTabFragment.tabCodes[0]));
        fragments.add(FoodEduTabFragment.newInstance(FoodEduTabFragment.tabCodes[1]));
        fragments.add(FoodEduTabFragment.newInstance(FoodEduTabFragment.tabCodes[2]));
        fragments.add(FoodEduTabFragment.newInstance(FoodEduTabFragment.tabCodes[3]));
        fragments.add(FoodEduTabFragment.newInstance(FoodEduTabFragment.tabCodes[4]));

        // With five pages, a limit of 6 keeps every page alive, so switching tabs never recreates
        // a fragment.
        foodViewPager.setOffscreenPageLimit(6);
        foodViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        String[] tabs = {"推荐", "饮食营养", "儿童保健", "行为习惯", "中医养生"};
        // Label i names page i, so the array length must match the number of fragments added
        // above.
        tabLayout.setViewPager(foodViewPager, tabs);

        // Tapping a tab scrolls the pager smoothly; the page listener below does the reverse when
        // the user swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                foodViewPager.setCurrentItem(position, true);
            }
        });

        foodViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
