/*
 * Drives the home tab. initViews wires up the feature grid, the notice pager and the
 * latest-message list, fires three requests and starts the notice ticker; onResume asks for the
 * grid data each time the fragment resumes. All replies come back through onRequestSucceeded,
 * which picks a handler by path and fills the matching view. Taps on the grid and on a latest
 * message both end in openOption, which maps a feature type to the screen it starts. The ticker is
 * a Runnable on the fragment's Handler; it reposts itself and is removed in onDestroyView.
 */
package com.syraren.mcy.teacher.module.home.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.HomeOption;
import com.syraren.mcy.teacher.business.model.Notices;
import com.syraren.mcy.teacher.business.model.rsp.AutomaticSigninRsp;
import com.syraren.mcy.teacher.business.model.rsp.HomeOptionRsp;
import com.syraren.mcy.teacher.business.model.rsp.LatestMsgRsp;
import com.syraren.mcy.teacher.business.model.rsp.TodayNoticeRsp;
import com.syraren.mcy.teacher.module.address.activity.AddressActivity;
import com.syraren.mcy.teacher.module.check.activity.MorningCheckActivity;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.home.activity.AllLeaveActivity;
import com.syraren.mcy.teacher.module.home.activity.CampusNoticeActivity;
import com.syraren.mcy.teacher.module.home.activity.CampusRecipeActivity;
import com.syraren.mcy.teacher.module.home.activity.MedicationApplyActivity;
import com.syraren.mcy.teacher.module.home.adapter.LatestMsgAdapter;
import com.syraren.mcy.teacher.module.home.adapter.NoticePagerAdapter;
import com.syraren.mcy.teacher.module.home.widget.AutomaticSigninPopup;
import com.syraren.mcy.teacher.module.home.widget.HomeOptionView;
import com.syraren.mcy.teacher.module.message.activity.ClassMsgListActivity;

/**
 * 应用: the home tab. The grid of home features, today's notices in a ticker, the latest
 * messages, and the daily sign-in popup.
 */
public class FoundFragment extends BaseFragment {

    /** 今日通知 滚动间隔 */
    private static final long NOTICE_SCROLL_DELAY = 3000;

    private HomeOptionView homeOptionView;
    private ViewPager noticePager;
    private NoticePagerAdapter noticeAdapter;
    private LatestMsgAdapter latestMsgAdapter;
    /**
     * The Handler is bound to the looper of the thread that creates the fragment, so the ticker
     * runs on that thread, which is where the pager may be changed.
     */
    private final Handler handler = new Handler();

    /**
     * The Runnable reposts itself on every run, even with no notices or one notice, so it keeps
     * ticking until onDestroyView removes it. Paging therefore starts by itself once more than one
     * notice has arrived.
     */
    private final Runnable noticeScroller = new Runnable() {
        @Override
        public void run() {
            int count = noticeAdapter.getCount();
            if (count > 1) {
                // The pager wraps to the first page after the last. With 4 notices it goes from
                // page 3 to (3 + 1) % 4 = 0. The count > 1 guard also prevents a modulo by zero
                // while the list is empty.
                noticePager.setCurrentItem((noticePager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, NOTICE_SCROLL_DELAY);
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.home_fragment_found;
    }

    @Override
    protected final void initViews() {
        homeOptionView = (HomeOptionView) rootView.findViewById(R.id.homeOptionView);
        homeOptionView.setOnItemClickListener(new HomeOptionView.OnItemClickListener() {
            @Override
            public void onItemClick(HomeOption item) {
                openOption(item.getOptionType());
            }
        });

        noticePager = (ViewPager) rootView.findViewById(R.id.vpNotice);
        noticeAdapter = new NoticePagerAdapter();
        noticePager.setAdapter(noticeAdapter);

        RecyclerView latestMsgRV = (RecyclerView) rootView.findViewById(R.id.rvLatestMsg);
        latestMsgRV.setLayoutManager(new LinearLayoutManager(context));
        latestMsgAdapter = new LatestMsgAdapter();
        latestMsgRV.setAdapter(latestMsgAdapter);
        latestMsgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This listener fires for registered child views of a row rather than for the row
                // itself, and the clicked item is cast to Notices.
                openLatestMsg((Notices) adapter.getItem(position));
            }
        });

        // The three replies may arrive in any order, and each is handled on its own in
        // onRequestSucceeded.
        createRequest("/teacher/TodayNotice").post();
        createRequest("/teacher/LatestMsg").post();
        createRequest("/teacher/AutomaticSignin").post();
        // The first tick comes after one interval, so the first notice stays on screen for 3
        // seconds before paging starts.
        handler.postDelayed(noticeScroller, NOTICE_SCROLL_DELAY);
    }

    /** The grid's red dots change with leaves and messages handled elsewhere: asked each time the tab shows. */
    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from any screen opened by this tab asks for
        // the grid data again.
        createRequest("/teacher/HomeOption").post();
    }

    @Override
    public void onDestroyView() {
        // Without this removal the Runnable would keep reposting itself and paging a view that no
        // longer exists.
        handler.removeCallbacks(noticeScroller);
        super.onDestroyView();
    }

    /**
     * 打开首页应用
     */
    final void openOption(HomeOption.OptionType type) {
        switch (type) {
            case NOTICE:
                CampusNoticeActivity.start(activity, "");
                break;
            case RECIPE:
                CampusRecipeActivity.start(activity);
                break;
            case LEAVE:
                AllLeaveActivity.start(activity);
                break;
            case MEDICATION:
                MedicationApplyActivity.start(activity);
                break;
            case MORNING_CHECK:
                MorningCheckActivity.start(activity);
                break;
            case ADDRESS_BOOK:
                AddressActivity.start(activity);
                break;
            case MESSAGE:
                ClassMsgListActivity.start(activity);
                break;
            case HOMEWORK:
                com.syraren.mcy.teacher.module.work.activity.WorkListActivity.start(activity);
                break;
            // Types without a case start nothing.
            default:
                break;
        }
    }

    /**
     * 最新消息: type 1 campus notices, 2 parent messages, 3 recipes.
     */
    final void openLatestMsg(Notices notices) {
        // The type is compared as a string, so an unknown type or a null type opens nothing.
        if ("1".equals(notices.getType())) {
            openOption(HomeOption.OptionType.NOTICE);
        } else if ("2".equals(notices.getType())) {
            openOption(HomeOption.OptionType.MESSAGE);
        } else if ("3".equals(notices.getType())) {
            openOption(HomeOption.OptionType.RECIPE);
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Each reply is matched by path and method; the four paths are the ones posted in
        // initViews and onResume.
        if (response.matchAPI("/teacher/HomeOption", "post")) {
            HomeOptionRsp rsp = response.parseObject(HomeOptionRsp.class);
            homeOptionView.setHomeOptionList(rsp.getOptions());
        } else if (response.matchAPI("/teacher/TodayNotice", "post")) {
            TodayNoticeRsp rsp = response.parseObject(TodayNoticeRsp.class);
            // The adapter's list field is replaced directly and then announced, and the ticker
            // reads the new count on its next run.
            noticeAdapter.notices = rsp.getConciseNotice();
            noticeAdapter.notifyDataSetChanged();
        } else if (response.matchAPI("/teacher/LatestMsg", "post")) {
            LatestMsgRsp rsp = response.parseObject(LatestMsgRsp.class);
            latestMsgAdapter.setNewData(rsp.getNotices());
        } else if (response.matchAPI("/teacher/AutomaticSignin", "post")) {
            AutomaticSigninRsp rsp = response.parseObject(AutomaticSigninRsp.class);
            // 每天第一次打开时签到
            if (rsp.isSignin()) {
                // The popup is shown at the bottom of this fragment's root view, and only when the
                // reply's isSignin flag is true.
                new AutomaticSigninPopup(activity, rsp).showAtBottom(rootView);
            }
        }
    }
}
