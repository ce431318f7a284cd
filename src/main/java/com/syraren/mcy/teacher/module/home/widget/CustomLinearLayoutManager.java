/*
 * A vertical-list layout manager whose vertical scrolling can be turned off by clearing
 * scrollEnabled, while keeping the orientation it inherits.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
