/*
 * Shows a teacher's medication requests on two swipeable tabs, one for the current day and one for
 * history, and lets the teacher narrow them to one class. onCreate asks the server for the class
 * list, and onResponse stores it in clazzList. Until that reply arrives, tapping the title does
 * nothing. Picking a class from the title's list saves its name in preferences and shows it as the
 * title. It also posts the matching class id on the default EventBus as a TextHolder for any
 * subscriber. The tabs and the pager are linked so that swiping and tapping a tab move together.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.PrefUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.home.data.TextHolder;
import com.syraren.mcy.teacher.module.home.fragment.MedicationApplyDayFragment;
import com.syraren.mcy.teacher.module.home.fragment.MedicationApplyHistoryFragment;
import com.syraren.mcy.teacher.module.paradise.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药申请
 */
public class MedicationApplyActivity extends BaseTitleActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the pages in tab order: index 0 pairs with tabTitles[0] and index 1 with tabTitles[1],
     * so both must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //设置标题
    private String[] tabTitles = {"当天", "历史"};
    /**
     * Null until the class-list reply is parsed in onResponse. The title picker reads it and
     * treats null or empty as nothing to show.
     */
    List<Clazz> clazzList;

    public static void start(Context context) {
        Intent intent = new Intent(context, MedicationApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_medication_apply);
        ButterKnife.bind(this);
        // The title starts as the all-classes label and changes only once a class is picked.
        setTitleText("全部班级");

        // 增加班级选择
        HttpRequest req = createRequest("/teacher/ChooseClass");
        req.addParam("flag", 1);
        req.addParam("yxModId", "t10");
        req.post();
        // Tapping the title opens a list of class names, but only after the class list has loaded.
        titleBar.onCenterClickListener = new CommonTitleBar.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                ArrayList<String> names = new ArrayList<>();
                // 班级列表尚未加载时不弹出选择框
                if (clazzList != null && clazzList.size() > 0) {
                    for (int i = 0; i < clazzList.size(); i++) {
                        names.add(clazzList.get(i).getName());
                    }

                    // The last picked name is kept under the NAME key and offered as the
                    // preselected item. On first use nothing is stored, so the empty default is
                    // passed.
                    final String defClass = PrefUtils.getString(MedicationApplyActivity.this, "NAME", "");
                    PickerDialogs.showListPicker(MedicationApplyActivity.this, 0, names, defClass, new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String item) {
                            PrefUtils.putString(MedicationApplyActivity.this, "NAME", item);
                            setTitleText(item);
                            // Names are compared ignoring case, and each class whose name matches
                            // posts one TextHolder with its own id.
                            if (clazzList.size() > 0) {
                                for (int i = 0; i < clazzList.size(); i++) {
                                    if (item.equalsIgnoreCase(clazzList.get(i).getName())) {
                                        String clazzId = clazzList.get(i).getId();
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(clazzId));
                                    }
                                }
                            }
                        }
                    });
                }

            }
        };

        fragments.add(new MedicationApplyDayFragment());
        fragments.add(new MedicationApplyHistoryFragment());
        //是否加载次View;item数量; 设置为10.加载每个每个fragment的时候不会再次进行加载的情况
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        //SlidingTabLayout与ViewPager关联
        tabLayout.setViewPager(viewPager, tabTitles);

        //设置tabLayout点击事件 监听事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls to the tapped page with animation. The pager linked by setViewPager
                // keeps the tab indicator in step.
                viewPager.setCurrentItem(position, true);
            }
        });
    }

    @Override
    protected final void onResponse(HttpRequest req, SWTResponse swtResponse) {
        super.onResponse(req, swtResponse);
        // Other replies go only to the base class. The class-list reply replaces any earlier
        // clazzList with the new one.
        if (swtResponse.matchAPI("/teacher/ChooseClass", "post")) {
            ChooseClassRsp rsp = swtResponse.parseObject(ChooseClassRsp.class);
            clazzList = rsp.getClassInfoList();
        }
    }
}
