/*
 * Shows a fixed rules layout under a title; start launches it with no extras.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

public class BudRuleActivity extends BaseTitleActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, BudRuleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_bud_rule);
        titleBar.setCenterText("春芽规则");
    }
}
