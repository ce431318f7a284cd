/*
 * Hosts the app's four main tabs and keeps an unread badge on the second tab. initViews asks the
 * server for unread counts, registers an XGNotificationCenter listener for pushed counts, starts
 * push registration, then wires the four fragments and tab entries to CommonTabLayout. Both the
 * count reply and pushed messages show the badge on tab index 1 and reposition its dot through
 * updateMsgDotMargin, and selecting that tab hides it. onDestroy unregisters the notification
 * center. Back must be pressed twice within two seconds to leave.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.flyco.tablayout.widget.MsgView;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.MsgType;
import com.syraren.mcy.teacher.business.model.TabEntity;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UnReadInfCountRsp;
import com.syraren.mcy.teacher.business.push.XGMessage;
import com.syraren.mcy.teacher.business.push.XGNotificationCenter;
import com.syraren.mcy.teacher.module.common.base.BaseActivity;
import com.syraren.mcy.teacher.module.dynamic.fragment.DynamicFragment;
import com.syraren.mcy.teacher.module.home.fragment.FoundFragment;
import com.syraren.mcy.teacher.module.mine.fragment.MineFragment;
import com.syraren.mcy.teacher.module.paradise.fragment.ParadiseFragment;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class FoundActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Notify types from the last UnReadInfCount reply, scanned for the entry that drives the
     * badge.
     */
    private List<MsgType> msgTypes;
    /**
     * Time of the last back press that only showed the toast. It stays zero until the first press.
     */
    private long lastBackPressTime;
    /**
     * Created and registered in initViews, unregistered in onDestroy.
     */
    private XGNotificationCenter notificationCenter;


    @Override
    protected final int getLayoutId() {
        return R.layout.home_activity_found;
    }

    @Override
    protected final void initViews() {

        HttpRequest request = createRequest("/teacher/UnReadInfCount");
        request.post();

        notificationCenter = new XGNotificationCenter(this);
        notificationCenter.listener = new XGNotificationCenter.MessageListener() {
            @Override
            public void onMessage(XGMessage message) {
                // Only activity commands with a positive unread count update the badge. All other
                // messages are ignored.
                if (message.getCmd() == XGMessage.CommandType.ACTIVITY &&
                        message.getUnReadCnt() > 0) {
                    tabLayout.showMsg(1, message.getUnReadCnt());
                    updateMsgDotMargin();
                }
            }
        };
        notificationCenter.register();

        User user = MCYApplication.getInstance().getLoginUser();
        MCYApplication.getInstance().saveUser(user);
        // The push service answers through XGMessageReceiver.onRegisterResult, which reports the
        // token to /teacher/PushRegist for the logged-in teacher.
        XGPushManager.registerPush(this);

        fragments = new ArrayList<>();
        fragments.add(new FoundFragment());
        fragments.add(new DynamicFragment());
        fragments.add(new ParadiseFragment());
        fragments.add(new MineFragment());
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("应用", R.drawable.found_selected_ic, R.drawable.found_default_ic));
        tabEntities.add(new TabEntity("动态", R.drawable.dynamics_selected_ic, R.drawable.dynamics_default_ic));
        tabEntities.add(new TabEntity("乐园", R.drawable.paradise_selected_ic, R.drawable.paradise_default_ic));
        tabEntities.add(new TabEntity("我的", R.drawable.mine_selected_ic, R.drawable.mine_default_ic));
        // The fragment list and the entry list share their order, so tab index 1 is
        // DynamicFragment, the tab that carries the badge.
        tabLayout.mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.flContainer, fragments);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Opening tab 1 hides its badge view.
                if(position==1)
                {
                    tabLayout.getMsgView(position).setVisibility(View.GONE);

                }
            }

        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        notificationCenter.unregister();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // UnReadInfCount is the only request posted here, so every reply is parsed as an
        // unread-count reply.
        UnReadInfCountRsp rsp = response.parseObject(UnReadInfCountRsp.class);
        msgTypes = rsp.getNotifyType();

        for (int i = 0; i < msgTypes.size(); i++) {
            // Only notify type 1 with a positive count sets the badge. If several entries match,
            // the last one's count is what stays shown.
            if (msgTypes.get(i).getNotifyType() == 1 && msgTypes.get(i).getUnReadcount() > 0) {
                tabLayout.showMsg(1, msgTypes.get(i).getUnReadcount());
                updateMsgDotMargin();
            }
        }
    }

    /**
     * Moves the badge dot using the two dimension resources. When there is no view for tab 1,
     * nothing changes. Called after every showMsg on that tab.
     */
    final void updateMsgDotMargin() {
        MsgView msgDot = tabLayout.getMsgView(1);
        if (msgDot != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgDot.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.msg_dot_margin_left);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.msg_dot_margin_top);
            msgDot.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so the
        // second press leaves. A gap of 2000 or more only repeats the toast and resets the time.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast(this, "再按一次退出应用");
            lastBackPressTime = currentTime;
        }
    }
}
