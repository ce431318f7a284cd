/*
 * A vertical picker built on the adapter bookkeeping of WheelAdapterView and the recycler and view
 * helpers of AbsWheelSpinner. Touches go to a GestureDetector: drags move the items directly,
 * flings start a Scroller that scrollRunnable replays every 16 ms, and on release settle runs a
 * short scroll that brings scrollOffset back to 0. Every move calls layoutItems, which rebuilds
 * all children around the selected item, so selection and styling follow the offset. While moving
 * is set, layoutItems holds back the listener until settle reports at rest.
 */
package com.syraren.geo.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A wheel of adapter items stacked vertically. The selected item sits in the slot (the centre,
 * or the top when slotInCenter is off); dragging or flinging moves the items, the item nearest to
 * the slot becomes the selection, and when the motion stops it snaps into the slot and the
 * OnItemSelectedListener hears the new position. Tapping an item selects it. The selected item is
 * drawn with the select text colour and size, the others with the unselect ones and the
 * unselected alpha.
 */
public class WheelGallery extends AbsWheelSpinner {

    static final int VERTICAL = 2;

    private int orientation = VERTICAL;
    private boolean slotInCenter = true;
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private float unselectedAlpha = 1.0f;
    private int selectTextColor = Color.BLACK;
    private int unSelectTextColor = Color.GRAY;
    /** Text sizes in sp. */
    private int selectTextSize = 14;
    private int unSelectTextSize = 12;

    /** Height of the selected item as last laid out. */
    private int itemHeight;
    /** How far the items are moved down from their rest place, in pixels. */
    private int scrollOffset;
    /** True from touch down until a fling or snap has settled. */
    private boolean moving;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Scroller positions count from a start of 0, so this holds the last position seen, and each
     * frame moves by the difference.
     */
    private int lastScrollerY;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset turns false once the fling or snap has run out, and settle then
            // checks whether a snap is still needed.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                // A move blocked at the first or last item stops the fling, so it does not keep
                // pressing against the end.
                if (!moveBy(y - lastScrollerY)) {
                    scroller.forceFinished(true);
                }
                lastScrollerY = y;
                // About one frame at 60 Hz; the runnable reposts itself until the scroller
                // finishes.
                postDelayed(this, 16);
            } else {
                settle();
            }
        }
    };

    public WheelGallery(Context context) {
        super(context);
        initGallery(context);
    }

    public WheelGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGallery(context);
    }

    private void initGallery(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap, and moving keeps layouts from
                // reporting selections during the gesture.
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                moving = true;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old finger position minus the new one, so its negation moves
                // the items with the finger.
                moveBy((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings start from 0 with unbounded limits; moveBy, not the scroller, stops the
                // motion at the ends of the list.
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                post(scrollRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children are laid out top to bottom in position order starting at
                    // firstPosition, so child i holds position firstPosition + i.
                    if (e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        scrollOffset = 0;
                        // A tap jumps to the item without animation; moving stays true from
                        // onDown, and the ACTION_UP that follows calls settle, which reports the
                        // choice.
                        setSelectedPositionInt(firstPosition + i);
                        setNextSelectedPositionInt(firstPosition + i);
                        layoutItems();
                        break;
                    }
                }
                return true;
            }
        });
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
        requestLayout();
    }

    /**
     * Horizontal gravity of items narrower than the wheel.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        requestLayout();
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        requestLayout();
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
        requestLayout();
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
        requestLayout();
    }

    public void setUnSelectTextSize(int unSelectTextSize) {
        this.unSelectTextSize = unSelectTextSize;
        requestLayout();
    }

    /**
     * Y of the middle of the content area.
     */
    public int getCenterOfGallery() {
        // Padding is left out: a height of 300 with padding 20 at the top and 40 at the bottom
        // gives (300 - 20 - 40) / 2 + 20 = 140.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
    }

    /**
     * Y where the middle of the selected item rests.
     */
    private int getSlotCenter() {
        if (slotInCenter) {
            return getCenterOfGallery();
        }
        // At the top, the slot is half an item below the top padding, so the selected item's top
        // edge meets the padding.
        return getPaddingTop() + itemHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed and no gesture state starts.
        if (itemCount == 0) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling started by this UP leaves the scroller running, and its runnable settles later;
        // only a release without a fling settles here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /**
     * Moves the items by dy pixels; the item passing the slot becomes the selection. Returns false
     * when an end of the list stopped the move.
     */
    boolean moveBy(int dy) {
        scrollOffset += dy;
        // The switch point is half an item, and Math.max keeps each step at least one pixel. With
        // 40 px items, a 50 px drag down gives an offset of 50 > 20, so the selection moves one
        // item up and the offset becomes 10.
        int half = Math.max(itemHeight, 1) / 2;
        // Moving the items down brings the item above into the slot, so a positive offset selects
        // lower positions.
        while (scrollOffset > half && selectedPosition > 0) {
            scrollOffset -= Math.max(itemHeight, 1);
            setSelectedPositionInt(selectedPosition - 1);
            setNextSelectedPositionInt(selectedPosition);
        }
        while (scrollOffset < -half && selectedPosition < itemCount - 1) {
            scrollOffset += Math.max(itemHeight, 1);
            setSelectedPositionInt(selectedPosition + 1);
            setNextSelectedPositionInt(selectedPosition);
        }
        boolean free = true;
        if ((selectedPosition <= 0 && scrollOffset > 0) || (selectedPosition >= itemCount - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
            free = false;
        }
        layoutItems();
        return free;
    }

    /**
     * Snaps the selected item into the slot, then reports the selection.
     */
    private void settle() {
        // To snap, the wheel scrolls by -scrollOffset over 200 ms; when that scroll ends, the
        // runnable calls settle again, which checks the offset once more.
        if (scrollOffset != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -scrollOffset, 200);
            post(scrollRunnable);
            return;
        }
        moving = false;
        checkSelectionChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    /**
     * Rebuilds the children: the selected item at the slot (moved by scrollOffset), then the items
     * above and below it as far as the wheel shows.
     */
    void layoutItems() {
        // Data changes are handled first, so the selection is clamped to the new count before any
        // view is requested.
        if (dataChanged) {
            handleDataChanged();
        }
        if (adapter == null || itemCount == 0) {
            resetList();
            return;
        }
        // A pending selection set elsewhere becomes the laid-out one here.
        if (nextSelectedPosition >= 0) {
            setSelectedPositionInt(nextSelectedPosition);
        }
        // Every layout starts from an empty wheel; makeAndAddView asks the recycler for a scrap
        // view for each position.
        recycleAllViews();
        detachAllViewsFromParent();

        View selected = makeAndAddView(selectedPosition, -1);
        // The selected item's height sets the drag step and the slot position, so an item of
        // another height changes the step only once it is selected.
        itemHeight = selected.getMeasuredHeight();
        // Example: a slot centre of 140, an offset of 10 and a 40 px item give top = 140 + 10 - 20
        // = 130.
        int top = getSlotCenter() + scrollOffset - itemHeight / 2;
        layoutChild(selected, top);
        firstPosition = selectedPosition;

        int edge = top;
        // Items above are inserted at index 0 and stacked upward until one crosses the top
        // padding, which keeps the child order top to bottom.
        for (int position = selectedPosition - 1; position >= 0 && edge > getPaddingTop(); position--) {
            View child = makeAndAddView(position, 0);
            edge -= child.getMeasuredHeight();
            layoutChild(child, edge);
            firstPosition = position;
        }
        edge = top + itemHeight;
        // Items below are appended until the next edge reaches the bottom padding.
        for (int position = selectedPosition + 1; position < itemCount && edge < getHeight() - getPaddingBottom(); position++) {
            View child = makeAndAddView(position, -1);
            layoutChild(child, edge);
            edge += child.getMeasuredHeight();
        }
        recycler.clearScrapViews();
        invalidate();

        // Both flags are cleared even when the sync position was not used, so a restore is tried
        // on this one layout only.
        dataChanged = false;
        needSync = false;
        if (!moving) {
            checkSelectionChanged();
        }
    }

    private View makeAndAddView(int position, int index) {
        View child = adapter.getView(position, recycler.getScrapView(position), this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        // Styling is decided on every build, so it follows the selection as it changes during a
        // drag.
        boolean isSelected = position == selectedPosition;
        if (child instanceof TextView) {
            TextView text = (TextView) child;
            text.setTextColor(isSelected ? selectTextColor : unSelectTextColor);
            // setTextSize with one argument takes sp, which matches the sp fields.
            text.setTextSize(isSelected ? selectTextSize : unSelectTextSize);
        }
        child.setAlpha(isSelected ? 1.0f : unselectedAlpha);
        // addViewInLayout avoids requesting another layout while this one runs; index -1 appends
        // and 0 puts the view at the front of the child list.
        addViewInLayout(child, index, lp, true);

        // Clamped at 0, so the spec stays valid before the wheel has a width.
        int contentWidth = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
        int widthSpec;
        // A fixed width is used as it is, MATCH_PARENT fills the content width and WRAP_CONTENT
        // gets at most that width; heights are exact only when fixed, and unbounded otherwise.
        if (lp.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
        }
        int heightSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    private void layoutChild(View child, int top) {
        int width = child.getMeasuredWidth();
        int left;
        // START and END are resolved against the layout direction into LEFT or RIGHT before the
        // mask is read; any other value, CENTER_HORIZONTAL included, centres the item.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            left = getWidth() - getPaddingRight() - width;
        } else if (horizontal == Gravity.LEFT) {
            left = getPaddingLeft();
        } else {
            // Example: a width of 300, padding of 10 on each side and a 100 px child give left =
            // 10 + (280 - 100) / 2 = 100.
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
        }
        child.layout(left, top, left + width, top + child.getMeasuredHeight());
    }

    /**
     * Layout params of an item: the full wheel width and the given height in pixels.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * A fixed height here makes makeAndAddView measure the item at exactly that height, and
         * MATCH_PARENT makes it fill the content width.
         */
        public LayoutParams(int height) {
            super(MATCH_PARENT, height);
        }
    }
}
