// Stand-in for badgeview's BaseBadgeView (com.itingchunyu.badgeview): a small view showing a red badge dot or count.
package com.itingchunyu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BaseBadgeView extends View {

    /** Draws the badge; set its mCount and call updateSize to show a number. */
    public BadgeViewUtil mBadgeView;

    public BaseBadgeView(Context context) {
        this(context, null);
    }

    public BaseBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgeView = new BadgeViewUtil(this);
    }

    /** Shows or hides the badge (hidden keeps its place in the layout). */
    public void setBadgeShown(boolean shown) {
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mBadgeView.width, mBadgeView.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBadgeView.draw(canvas);
    }
}
