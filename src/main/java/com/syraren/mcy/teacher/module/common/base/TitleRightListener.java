/*
 * Confirm listener installed by BaseTitleActivity.onCreate; a confirm click runs the activity's
 * onRightClick, which does nothing unless a subclass overrides it.
 */
package com.syraren.mcy.teacher.module.common.base;

import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

final class TitleRightListener implements CommonTitleBar.OnConfirmListener {
  final BaseTitleActivity activity;

  TitleRightListener(BaseTitleActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public final void onConfirm() {
    activity.onRightClick();
  }
}
