/*
 * Swipeable row: onMeasure sizes the first child to the row width and the other children to their
 * own widths at the row height, onLayout places the visible children side by side, and the menu is
 * revealed by scrolling the view's content left by up to the menu width. onInterceptTouchEvent
 * claims a horizontal move past the touch slop, onTouchEvent then follows the finger and snaps
 * open or closed on release. A static field shared by all instances records the open row, so a
 * touch on another row closes it.
 */
package com.syraren.mcy.teacher.module.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单条目: the first child is the row content, the other children are menu buttons laid out
 * to its right. Swiping left reveals the menu, swiping right or close() hides it. The row whose
 * menu is open is kept in getViewCache(), and opening another row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so it is shared by every SwipeMenuLayout in the process; open sets it, and close
     * clears it only while it still points at the closing row.
     */
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    /**
     * X at ACTION_DOWN, used for the slop test; lastX is the previous event's X, used for
     * incremental scrolling.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the row's width; the menu buttons their own.
            measureChild(child, i == 0 ? widthMeasureSpec
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row's own width is the content child's width; the menu buttons lie beyond it and
        // come into view only by scrolling.
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // The menu buttons fill the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Re-measured after setMeasuredDimension, because the row height is known only once
            // every child has been measured.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed from x = 0 in order, e.g. 300px of content and then two 80px
            // buttons at 300 and 380; GONE children take no space.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of the visible menu button widths, which is also the largest allowed scroll; two 80px
     * buttons give 160.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both anchors reset on each new gesture, so positions from an earlier drag do not
                // carry into this one.
                downX = lastX = ev.getX();
                dragging = false;
                // Closes another row's open menu as soon as a touch starts here, before it is
                // known whether this touch is a swipe.
                if (viewCache != null && viewCache != this) {
                    viewCache.close();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is tested, so a vertical scroll
                // with little sideways movement stays with the parent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps the parent list from taking over the gesture once the swipe has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to this view's onTouchEvent instead of the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps this view receiving the gesture when no child
                // consumed it.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers ev.getX, so scrollX grows and the content moves
                // left; e.g. scroll 40, lastX 200 and new X 180 give 60, then the result is
                // clamped between 0 and the menu width.
                int scrollX = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half of the menu it snaps open, otherwise closed.
                if (getScrollX() > getMenuWidth() / 2) {
                    // A 160px menu gives a threshold of 80, so a release at scroll 81 opens the
                    // menu and one at 80 closes it.
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Jumps straight to the full menu width without animation and records this row as the open
     * one.
     */
    public void open() {
        scrollTo(getMenuWidth(), 0);
        viewCache = this;
    }

    public void close() {
        scrollTo(0, 0);
        // The check keeps a row's close from clearing the record of another row that has opened
        // since.
        if (viewCache == this) {
            viewCache = null;
        }
    }
}
