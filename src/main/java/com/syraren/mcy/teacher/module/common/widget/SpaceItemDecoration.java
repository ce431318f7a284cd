/*
 * RecyclerView decoration that insets every item equally on all four sides; because neighbouring
 * items each add their own space, the gap between two items is twice the value, e.g. 8 pixels
 * gives 16 between rows and 8 at the list edges.
 */
package com.syraren.mcy.teacher.module.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距: leaves the given space (in pixels) around each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
