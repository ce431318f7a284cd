/*
 * Builds a tabbed pager whose tabs come from the server rather than being fixed. onCreate sets the
 * title from the intent and posts the type code to /teacher/GetParadiseTitles; the pager and tab
 * row stay empty until onRequestSucceeded handles that response. Each returned title becomes one
 * FoodEduTitleFragment page and one tab label in the same order, and two listeners then keep tab
 * and pager selection in step.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.GetParadiseTitlesRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.FragmentListPagerAdapter;
import com.syraren.mcy.teacher.module.paradise.fragment.FoodEduTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class ParadiseViewPageActivity extends BaseTitleActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Appended to once per returned title in onRequestSucceeded, in the same order as the tab
     * labels.
     */
    private List<FoodEduTitleFragment> fragments = new ArrayList<>();

    /**
     * Both extras are read back in onCreate; a missing type code is read as 10 there.
     */
    public static void start(Context context, String title, int typeCode) {
        Intent starter = new Intent(context, ParadiseViewPageActivity.class);
        starter.putExtra("TITLE", title);
        starter.putExtra("KEY_TYPE_CODE", typeCode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paradise_view_page);
        ButterKnife.bind(this);
        setTitleText(getIntent().getStringExtra("TITLE"));
        // Sent to the server as the titleCode parameter of the titles request.
        int titleCode = getIntent().getIntExtra("KEY_TYPE_CODE", 10);
        HttpRequest request = createRequest("/teacher/GetParadiseTitles");
        request.addParam("titleCode", titleCode);
        // The reply is handled later in onRequestSucceeded; nothing is shown in the pager until
        // then.
        request.execute("post");
    }

    /**
     * Declared final so subclasses cannot change this handling; the matchAPI check lets only the
     * titles response build the pager.
     */
    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/GetParadiseTitles", "post")){
            GetParadiseTitlesRsp rsp = response.parseObject(GetParadiseTitlesRsp.class);
            List<GetParadiseTitlesRsp.TitlesBean> titles = rsp.getTitles();
            // A null or empty title list returns early, leaving the pager without an adapter and
            // the tab row empty.
            if (titles == null || titles.size() == 0) return ;
            List<String> tabs = new ArrayList<>();
            // Fragments and labels are filled in the same loop, so tab i always names page i.
            for (GetParadiseTitlesRsp.TitlesBean titlesBean : titles) {
                fragments.add(FoodEduTitleFragment.newInstance(titlesBean.getTitleCode()));
                tabs.add(titlesBean.getTitleName());
            }
            // Keeps pages up to 10 positions away from the current one, so with 11 titles or fewer
            // every fragment stays alive.
            viewPager.setOffscreenPageLimit(10);
            viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
            tabLayout.setViewPager(viewPager, tabs.toArray(new String[0]));
            // Listeners are attached only after a non-empty response, since before that there are
            // no tabs to keep in step.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position, true);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
}
