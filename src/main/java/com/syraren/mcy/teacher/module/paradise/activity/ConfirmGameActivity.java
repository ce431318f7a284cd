/*
 * Shows the confirm-game layout under a fixed title text; the screen has no data loading,
 * listeners or other setup.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.os.Bundle;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

public class ConfirmGameActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paradise_activity_confirm_game);
        setTitleText("闯关游戏");
    }
}
