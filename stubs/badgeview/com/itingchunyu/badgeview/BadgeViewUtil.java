// Stand-in for badgeview's BadgeViewUtil (com.itingchunyu.badgeview): measures and draws the badge of a
// BaseBadgeView - a red dot, or with a count above 0 a white number (99+ above 99) on a red pill.
package com.itingchunyu.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class BadgeViewUtil {

    private final View host;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /** The number shown; 0 or less shows a plain dot. */
    public int mCount;

    int width;
    int height;

    BadgeViewUtil(View host) {
        this.host = host;
        this.density = host.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#FE6270"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateSize();
    }

    String text() {
        return mCount > 99 ? "99+" : String.valueOf(mCount);
    }

    /** Recomputes the badge size for mCount and redraws the host. */
    public void updateSize() {
        if (mCount <= 0) {
            width = height = (int) (8 * density);
        } else {
            height = (int) (16 * density);
            width = Math.max(height, (int) (textPaint.measureText(text()) + 8 * density));
        }
        host.requestLayout();
        host.invalidate();
    }

    void draw(Canvas canvas) {
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, backgroundPaint);
        if (mCount > 0) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text(), width / 2f, baseline, textPaint);
        }
    }
}
