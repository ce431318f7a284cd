/*
 * Shows the feature-introduction layout under a title bar, with no requests, state or click
 * handling of its own.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * @description 功能介绍
 */
public class FunctionIntroActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_function_intro);
        titleBar.setCenterText("功能介绍");
    }
}
