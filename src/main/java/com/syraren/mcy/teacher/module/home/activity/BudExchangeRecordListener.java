/*
 * Handles the title-bar right button of BudExchangeActivity by opening ExchangeRecordActivity from
 * that activity.
 */
package com.syraren.mcy.teacher.module.home.activity;

import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

/**
 * 页面标题 右边按钮的点击监听
 */

final class BudExchangeRecordListener implements CommonTitleBar.OnHelpClickListener {
    final BudExchangeActivity activity;

    BudExchangeRecordListener(BudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHelpClick() {
        ExchangeRecordActivity.start(activity);
    }
}
