/*
 * Help-click listener that BaseTitleActivity.onCreate builds with itself, so the title bar can
 * reach the activity's overridable help hook without an inner class.
 */
package com.syraren.mcy.teacher.module.common.base;

import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

final class TitleHelpListener implements CommonTitleBar.OnHelpClickListener {
  final BaseTitleActivity activity;

  TitleHelpListener(BaseTitleActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public final void onHelpClick() {
    // Help clicks reach the stored activity's onHelpClick().
    activity.onHelpClick();
  }
}
