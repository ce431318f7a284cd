/*
 * Static information screen: it shows a fixed layout with a title and has no other behaviour.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 关于食为天信息
 *
 */

public class SWTInformationActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_swt_information);
        titleBar.setCenterText("关于食为天信息");
    }

}
