// Stand-in for UltraViewPager (com.tmall.ultraviewpager), written over the support ViewPager: a pager with
// an optional infinite loop, timed auto scroll (paused while touched) and a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {

    /** Pages per real page when looping: large enough that the ends are never reached by swiping. */
    private static final int LOOP_FACTOR = 400;

    public enum ScrollMode {
        HORIZONTAL
    }

    /**
     * HORIZONTAL is the only value, unlike the library's indicator orientation, which also offers
     * VERTICAL. IndicatorBuilder.setOrientation ignores its argument, so the dots are always drawn
     * in one row.
     */
    public enum Orientation {
        HORIZONTAL
    }

    private final ViewPager viewPager;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    private IndicatorBuilder indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoScrollInterval;
    private boolean autoScrolling;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling || loopAdapter == null || loopAdapter.getRealCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= loopAdapter.getCount()) {
                viewPager.setCurrentItem(infiniteLoop ? loopAdapter.middle() : 0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.refresh();
                }
            }
        });
    }

    public void setScrollMode(ScrollMode mode) {
        // Only horizontal paging exists, which is what the support ViewPager does.
    }

    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopAdapter(adapter);
        viewPager.setAdapter(loopAdapter);
        if (infiniteLoop) {
            viewPager.setCurrentItem(loopAdapter.middle(), false);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Turns looping on or off, keeping the real page that is showing. */
    public void setInfiniteLoop(boolean loop) {
        int real = getCurrentItem();
        infiniteLoop = loop;
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            setCurrentItem(real);
        }
    }

    /** Moves to the next page every intervalMillis milliseconds. */
    public void setAutoScroll(int intervalMillis) {
        autoScrollInterval = intervalMillis;
        startAutoScroll();
    }

    private void startAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        if (autoScrollInterval > 0) {
            autoScrolling = true;
            handler.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    private void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);
    }

    public void setCurrentItem(int realPosition) {
        if (loopAdapter == null) {
            return;
        }
        int position = realPosition;
        if (infiniteLoop && loopAdapter.getRealCount() > 1) {
            position = loopAdapter.middle() + realPosition;
        }
        viewPager.setCurrentItem(position, false);
    }

    public int getCurrentItem() {
        if (loopAdapter == null || loopAdapter.getRealCount() == 0) {
            return 0;
        }
        return viewPager.getCurrentItem() % loopAdapter.getRealCount();
    }

    public IndicatorBuilder initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new IndicatorBuilder(getContext());
        return indicator;
    }

    public IndicatorBuilder getIndicator() {
        return indicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrollInterval > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoScroll();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /** Maps the pager's positions onto the real adapter, many times over when looping. */
    private final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int getRealCount() {
            return adapter.getCount();
        }

        boolean looping() {
            return infiniteLoop && getRealCount() > 1;
        }

        int middle() {
            return looping() ? getRealCount() * (LOOP_FACTOR / 2) : 0;
        }

        private int real(int position) {
            return looping() ? position % getRealCount() : position;
        }

        @Override
        public int getCount() {
            return looping() ? getRealCount() * LOOP_FACTOR : getRealCount();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (looping() && viewPager.getCurrentItem() < getRealCount()) {
                // Pages arrived while looping: start in the middle so both directions can be swiped.
                viewPager.setCurrentItem(middle() + viewPager.getCurrentItem(), false);
            }
            if (indicator != null) {
                indicator.refresh();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, real(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, real(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return looping() ? POSITION_NONE : adapter.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(real(position));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }

    /** The dot indicator: configured by chained calls, shown by build(). */
    public final class IndicatorBuilder extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x88FFFFFF;
        private int radius = 8;
        private int indicatorPadding = 8;
        private int gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM;
        private int marginLeft, marginTop, marginRight, marginBottom;

        IndicatorBuilder(Context context) {
            super(context);
        }

        public IndicatorBuilder setOrientation(Orientation orientation) {
            return this;
        }

        public IndicatorBuilder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public IndicatorBuilder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public IndicatorBuilder setRadius(int radiusPx) {
            radius = radiusPx;
            return this;
        }

        public IndicatorBuilder setIndicatorPadding(int paddingPx) {
            indicatorPadding = paddingPx;
            return this;
        }

        public IndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
            return this;
        }

        public IndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Places the indicator over the pager. */
        public void build() {
            if (getParent() == null) {
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                UltraViewPager.this.addView(this, params);
            }
            refresh();
        }

        private int count() {
            return loopAdapter == null ? 0 : loopAdapter.getRealCount();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = count();
            int width = count == 0 ? 0 : count * radius * 2 + (count - 1) * indicatorPadding;
            setMeasuredDimension(width, radius * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = count();
            if (count < 2) {
                return;
            }
            int current = getCurrentItem();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                float cx = radius + i * (radius * 2 + indicatorPadding);
                canvas.drawCircle(cx, radius, radius, paint);
            }
        }

        /** Re-measures and redraws after the page count or the page changed. */
        void refresh() {
            requestLayout();
            invalidate();
        }
    }
}
