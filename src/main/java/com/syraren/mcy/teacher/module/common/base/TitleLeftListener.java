/*
 * Back-click listener installed by BaseTitleActivity.onCreate; it runs the activity's goBack,
 * which calls onBackPressed unless a subclass overrides it.
 */
package com.syraren.mcy.teacher.module.common.base;

import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

final class TitleLeftListener implements CommonTitleBar.OnBackClickListener {
  final BaseTitleActivity activity;

  TitleLeftListener(BaseTitleActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public final void onBackClick() {
    activity.goBack();
  }
}
