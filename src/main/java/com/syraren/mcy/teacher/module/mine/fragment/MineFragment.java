/*
 * Profile tab screen: it shows the logged-in teacher's avatar and name, and its rows open the
 * profile, feedback, bud growth and settings screens. The header is filled from the application's
 * login user on every onResume. Between resumes, EventBus events carrying a new avatar URL or name
 * update it directly. The fragment registers with EventBus in initViews and unregisters in
 * onDestroyView, so events reach it only while its views exist.
 */
package com.syraren.mcy.teacher.module.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.mine.activity.AdviseActivity;
import com.syraren.mcy.teacher.module.mine.activity.BudGrowthActivity;
import com.syraren.mcy.teacher.module.mine.activity.PersonalDataActivity;
import com.syraren.mcy.teacher.module.mine.activity.SetActivity;
import com.syraren.mcy.teacher.module.mine.profile.AvatarChangedEvent;
import com.syraren.mcy.teacher.module.mine.profile.NameChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.ivAvatar)
    SWTImageView ivAvatar;
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_fragment_mine;
    }

    @Override
    protected final void initViews() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void goBack() {

    }

    /**
     * ButterKnife routes clicks on these five rows here, and each case matches one row id.
     */
    @OnClick({R.id.rlData, R.id.rlyFeedback, R.id.rlyBud, R.id.rlyNotice, R.id.rlySet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人资料
            case R.id.rlData:
                PersonalDataActivity.start(mContext);
                break;
            //意见反馈
            case R.id.rlyFeedback:
                Intent feedbackIntent = new Intent(mContext, AdviseActivity.class);
                mContext.startActivity(feedbackIntent);
                break;
            case R.id.rlyBud:
                BudGrowthActivity.launch(mContext);
                break;
            //消息通知
            case R.id.rlyNotice:
                // The notice row only shows a coming-soon toast and opens nothing.
                ToastUtils.showToast(mContext,"新功能开发中，敬请期待~~");
                break;
            //设置
            case R.id.rlySet:
                Intent intent = new Intent(mContext, SetActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 头像和昵称
        User user = MCYApplication.getInstance().getLoginUser();
        // Without a login user, the header is left as the layout shows it.
        if (user != null) {
            String imageUrl = TimeTextUtils.emptyIfNull(user.getPicURL());
            // emptyIfNull turns a missing URL into "", so both a null and an empty URL fall
            // through to a default picture.
            if (imageUrl.length() != 0) {
                ivAvatar.loadCircleImg(user.getPicURL());
            } else {
                // Sex 1 picks the male icon and 2 the female icon; any other value, such as 0,
                // falls back to the male icon.
                if (user.getSex() == 1) {
                    ivAvatar.setImageResource(R.drawable.user_male_default_icon);
                } else if (user.getSex() == 2) {
                    ivAvatar.setImageResource(R.drawable.user_female_default_icon);
                } else {
                    ivAvatar.setImageResource(R.drawable.user_male_default_icon);
                }
            }
            String teacherNameTxt = TimeTextUtils.emptyIfNull(user.getName());
            // An empty name leaves the previous text in place rather than clearing it.
            if (teacherNameTxt.length() != 0) {
                tvTeacherName.setText(user.getName());
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 头像事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarChangedEvent event) {
        String imageUrl = event.value;
        ivAvatar.loadCircleImg(imageUrl);
    }

    /**
     * 名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameChangedEvent event) {
        String name = event.value;
        tvTeacherName.setText(name);
    }
}
