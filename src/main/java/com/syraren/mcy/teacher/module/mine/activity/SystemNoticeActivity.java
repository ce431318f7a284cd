/*
 * Static system-notification screen: it shows its layout with a title and nothing else.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 系统通知
 *
 */

public class SystemNoticeActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_system_notice);
        setTitleText("系统通知");
    }
}
