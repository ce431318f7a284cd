/*
 * Base for portrait-only activities whose subclasses supply a layout id and an initViews hook.
 * onCreate locks the orientation, sets the layout, binds ButterKnife fields, and only then calls
 * initViews, so that hook can use the bound views.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends com.syraren.common.base.BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(getLayoutId());
    ButterKnife.bind(this);

    initViews();
  }

  protected abstract void initViews();

  protected abstract int getLayoutId();

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
