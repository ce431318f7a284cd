/*
 * Base for the wheel spinners: holds one SpinnerAdapter, keeps the item count and selection fields
 * inherited from WheelAdapterView in step with it, and measures itself from the selected item's
 * view. setAdapter swaps observers and resets the selection. onMeasure borrows the selected view
 * from the RecycleBin or builds it from the adapter, then returns it to the bin. The save and
 * restore pair carries the selected row id and position across instance state so the next measure
 * can resync.
 */
package com.syraren.geo.widget.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.syraren.geo.R;

public abstract class AbsWheelSpinner extends WheelAdapterView<SpinnerAdapter> {
    SpinnerAdapter adapter;

    /**
     * Written at the end of every onMeasure with the specs just used.
     */
    int lastWidthMeasureSpec;
    int lastHeightMeasureSpec;
    /**
     * While true, requestLayout is ignored; onMeasure sets it around giving a child default layout
     * params so that step does not queue another layout pass during measuring.
     */
    boolean blockLayoutRequests;
    Rect frameRect;
    /**
     * The four minimum paddings floor the real padding in onMeasure; at 0 the view's own padding
     * is used unchanged.
     */
    int minPaddingLeft = 0;

    int minPaddingTop = 0;

    int minPaddingRight = 0;

    int minPaddingBottom = 0;

    Rect spinnerPadding = new Rect();

    View selectedView = null;

    RecycleBin recycler = new RecycleBin();

    private DataSetObserver dataSetObserver;

    protected DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    //constructors
    public AbsWheelSpinner(Context context) {
        super(context);
        initAbsSpinner();
    }

    public AbsWheelSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAbsSpinner() {
        setFocusable(true);
        setWillNotDraw(false);
    }

    public AbsWheelSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAbsSpinner();

        // An entries attribute, when present, becomes an ArrayAdapter using the platform spinner
        // item layouts, so a wheel can be filled from XML alone.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsSpinner, defStyle, 0);
        CharSequence[] entries = a.getTextArray(R.styleable.AbsSpinner_entries);
        if (entries != null) {
            ArrayAdapter<CharSequence> adapter =
                    new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, entries);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        a.recycle();
    }

    /**
     * 为Adapter设置数据源
     *
     * @param adapter SpinnerAdapter
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter's observer is removed and its rows dropped first, so the old data can no
        // longer push updates or leave stale children.
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            resetList();
        }

        this.adapter = adapter;

        // -1 and Long.MIN_VALUE mean no earlier selection, whichever branch follows.
        oldSelectedPosition = -1;
        oldSelectedRowId = Long.MIN_VALUE;

        if (null != this.adapter) {
            oldItemCount = itemCount;
            itemCount = this.adapter.getCount();
            checkFocus();
            dataSetObserver = new AdapterDataSetObserver();
            this.adapter.registerDataSetObserver(dataSetObserver);
            // A non-empty adapter starts on its first item, an empty one on -1, and only the empty
            // case reports the selection change right away. Example: 5 items give position 0, 0
            // items give -1.
            int position = itemCount > 0 ? 0 : -1;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);
            if (itemCount == 0) {
                checkSelectionChanged();
            }
        } else {
            checkFocus();
            resetList();
            checkSelectionChanged();
        }

        requestLayout();
    }

    /**
     * reset list state
     */
    final void resetList() {
        // Children are removed with removeAllViewsInLayout, which does not request a layout
        // itself; setAdapter requests one at its end.
        dataChanged = false;
        needSync = false;
        removeAllViewsInLayout();
        oldSelectedPosition = -1;
        oldSelectedRowId = Long.MIN_VALUE;
        setSelectedPositionInt(-1);
        setNextSelectedPositionInt(-1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize;

        int preferredHeight = 0;
        int preferredWidth = 0;
        boolean needsMeasuring = true;
        // Each side takes the larger of the view's padding and its minimum.
        spinnerPadding.left = getPaddingLeft() > minPaddingLeft ? getPaddingLeft() : minPaddingLeft;
        spinnerPadding.top = getPaddingTop() > minPaddingTop ? getPaddingTop() : minPaddingTop;

        spinnerPadding.right = getPaddingRight() > minPaddingRight ? getPaddingRight() : minPaddingRight;
        spinnerPadding.bottom = getPaddingBottom() > minPaddingBottom ? getPaddingBottom() : minPaddingBottom;

        // Pending data changes are applied first so the selected position read next is current.
        if (dataChanged) {
            super.handleDataChanged();
        }

        int selectedPosition = getSelectedItemPosition();
        if (selectedPosition >= 0 && adapter != null) {
            // getScrapView removes the view from the bin, so it is put straight back; later passes
            // can then take the view measured here instead of asking the adapter again.
            View view = recycler.getScrapView(selectedPosition);
            if (view == null) {
                view = adapter.getView(selectedPosition, null, this);
            }
            if (view != null) {
                recycler.addScrapView(selectedPosition, view);
            }
            if (view != null) {
                if (view.getLayoutParams() == null) {
                    blockLayoutRequests = true;
                    view.setLayoutParams(generateDefaultLayoutParams());
                    blockLayoutRequests = false;
                }
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // Example: a child measuring 40 high with top and bottom padding 5 gives a
                // preferred height of 50.
                preferredHeight = getChildHeight(view) + spinnerPadding.top + spinnerPadding.bottom;
                preferredWidth = view.getMeasuredWidth() + spinnerPadding.left + spinnerPadding.right;
                needsMeasuring = false;
            }
        }

        // Without a selected view the height is the padding alone, and the width is the padding
        // only under UNSPECIFIED and 0 otherwise, before the suggested minimums below raise both.
        if (needsMeasuring) {
            preferredHeight = spinnerPadding.top + spinnerPadding.bottom;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                preferredWidth = spinnerPadding.left + spinnerPadding.right;
            }
        }

        preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
        preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());

        heightSize = resolveSize(preferredHeight, heightMeasureSpec);

        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec), heightSize);
        lastHeightMeasureSpec = heightMeasureSpec;
        lastWidthMeasureSpec = widthMeasureSpec;
    }

    int getChildHeight(View view) {
        return view.getMeasuredHeight();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Child i goes into the bin under firstPosition + i; with firstPosition 3 and three children
     * the keys are 3, 4 and 5, replacing any view already stored there.
     */
    final void recycleAllViews() {
        final int childCount = getChildCount();
        final RecycleBin recycleBin = recycler;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            recycleBin.addScrapView(firstPosition + i, child);
        }
    }

    @Override
    final void handleDataChanged() {
        super.handleDataChanged();
    }

    @Override
    public void setSelection(int position) {
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
        checkSelectionChanged();
    }

    /**
     * The child index is the distance from firstPosition; when that distance exceeds the child
     * count, itemCount is added to wrap around. Example: 10 items, firstPosition 8, selected 1,
     * four children: |1 - 8| = 7 > 4, so the index is 1 + 10 - 8 = 3. A missing child makes setTag
     * throw, and the catch returns null instead.
     */
    @Override
    public View getSelectedView() {
        View view = null;
        try {
            if (itemCount > 0 && selectedPosition >= 0) {
                int index;
                if (Math.abs(selectedPosition - firstPosition) > getChildCount()) {
                    index = selectedPosition + itemCount - firstPosition;
                    view = getChildAt(index);
                    view.setTag(String.valueOf(index));
                } else {
                    index = selectedPosition - firstPosition;
                    view = getChildAt(index);
                    view.setTag(String.valueOf(index));
                }
            }
        } catch (Exception ignored) {
            view = null;
        }
        return view;
    }

    @Override
    public void requestLayout() {
        if (!blockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    /**
     * The position is stored only with a selected id of 0 or more; otherwise -1 marks no
     * selection.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedId = getSelectedItemId();
        if (ss.selectedId >= 0) {
            ss.position = getSelectedItemPosition();
        } else {
            ss.position = -1;
        }
        return ss;
    }

    /**
     * A saved id does not select anything directly: it marks the data changed and needing sync
     * with the saved id and position, so the next onMeasure runs handleDataChanged with them.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        if (ss.selectedId >= 0) {
            dataChanged = true;
            needSync = true;
            syncRowId = ss.selectedId;
            syncPosition = ss.position;
            syncMode = 0;
            requestLayout();
        }
    }

    /**
     * Maps adapter position to one scrap view; adding at an occupied position replaces the older
     * view, and taking a view removes it.
     */
    final class RecycleBin {
        private SparseArray<View> scrapViews;

        public RecycleBin() {
            scrapViews = new SparseArray<>();
        }

        public final void addScrapView(int position, View scrap) {
            scrapViews.put(position, scrap);
        }

        final View getScrapView(int position) {
            View result = scrapViews.get(position);
            if (result != null) {
                scrapViews.delete(position);
            }
            return result;
        }

        /**
         * Each stored view is passed to removeDetachedView before the map is emptied.
         */
        final void clearScrapViews() {
            SparseArray<View> scrapViews = this.scrapViews;
            for (int i = 0, size = scrapViews.size(); i < size; i++) {
                View view = scrapViews.valueAt(i);
                if (view != null) {
                    removeDetachedView(view, true);
                }
            }
            scrapViews.clear();
        }
    }

    /**
     * Parcels selectedId then position; the Parcel constructor reads them back in the same order,
     * which must stay matched with writeToParcel.
     */
    static final class SavedState extends View.BaseSavedState {
        long selectedId;
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedId = in.readLong();
            position = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(selectedId);
            out.writeInt(position);
        }

        @Override
        public final String toString() {
            return "AbsSpinner.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " selectedId=" + selectedId
                    + " position=" + position + "}";
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
