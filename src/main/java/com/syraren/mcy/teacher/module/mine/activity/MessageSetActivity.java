/*
 * Shows the message settings page with two switches, bound by ButterKnife in onCreate and released
 * in onDestroy. The shown code attaches no listeners to the switches and neither reads nor saves
 * their state.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * @description 消息设置
 */
public class MessageSetActivity extends BaseTitleActivity {

    @BindView(R.id.switchPatriarch)
    Switch switchPatriarch;
    @BindView(R.id.switchSystem)
    Switch switchSystem;

    private Unbinder unbinder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_message_set);
        unbinder = ButterKnife.bind(this);
        titleBar.setCenterText("消息设置");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
