/*
 * Keeps the selection and item-count bookkeeping for the wheel widgets and leaves the adapter,
 * child views and layout to subclasses. AdapterDataSetObserver marks data changes and requests a
 * layout; the subclass's layout then calls handleDataChanged to clamp the selection, builds its
 * children and calls checkSelectionChanged. That method compares against the last reported
 * selection, so the listener hears each change once. Row ids are stored beside positions, so a
 * different item at the same position also counts as a change.
 */
package com.syraren.geo.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A ViewGroup whose children come from an Adapter, with one selected position. The selection is
 * kept as the laid-out position (selectedPosition) and the one to lay out next
 * (nextSelectedPosition); checkSelectionChanged tells the OnItemSelectedListener when the laid-out
 * one changed.
 */
public abstract class WheelAdapterView<T extends Adapter> extends ViewGroup {

    /** Adapter position of the first child view. */
    protected int firstPosition = 0;

    /**
     * -1 and Long.MIN_VALUE mean no selection; the setters below keep each position and its row id
     * in step.
     */
    protected int selectedPosition = -1;
    protected long selectedRowId = Long.MIN_VALUE;
    protected int nextSelectedPosition = -1;
    protected long nextSelectedRowId = Long.MIN_VALUE;

    /** Selection last reported to the listener. */
    protected int oldSelectedPosition = -1;
    protected long oldSelectedRowId = Long.MIN_VALUE;

    protected int itemCount;
    /**
     * The count before the last data change.
     */
    protected int oldItemCount;

    /** Set when the adapter's data changed and the next layout has to rebuild the children. */
    protected boolean dataChanged;

    /** Set when the next layout has to restore the selection to syncPosition/syncRowId. */
    protected boolean needSync;
    protected long syncRowId = Long.MIN_VALUE;
    protected int syncPosition;
    protected int syncMode;

    private OnItemSelectedListener onItemSelectedListener;

    public WheelAdapterView(Context context) {
        super(context);
    }

    public WheelAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public int getCount() {
        return itemCount;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Returns the pending position, so it already reflects a selection made before the next layout
     * has run.
     */
    public int getSelectedItemPosition() {
        return nextSelectedPosition;
    }

    public long getSelectedItemId() {
        return nextSelectedRowId;
    }

    void setSelectedPositionInt(int position) {
        selectedPosition = position;
        // The row id is read from the adapter at the time of the call.
        selectedRowId = rowIdAt(position);
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
        nextSelectedRowId = rowIdAt(position);
    }

    private long rowIdAt(int position) {
        T adapter = getAdapter();
        // Any position outside the adapter, including -1, maps to the no-row value and never
        // reaches getItemId.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return Long.MIN_VALUE;
        }
        return adapter.getItemId(position);
    }

    /**
     * An empty wheel takes no focus.
     */
    void checkFocus() {
        T adapter = getAdapter();
        // Called when the data is invalidated, so an emptied wheel loses focusability.
        setFocusable(adapter != null && adapter.getCount() > 0);
    }

    /**
     * Reports the laid-out selection to the listener when it differs from the one reported last.
     */
    void checkSelectionChanged() {
        if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId) {
            // The old values are updated right after the call; a posted call therefore does not
            // get posted again by a second check before it runs.
            selectionChanged();
            oldSelectedPosition = selectedPosition;
            oldSelectedRowId = selectedRowId;
        }
    }

    /**
     * Tells the listener; during a layout the call is posted, so the listener may change the
     * adapters of this or other wheels.
     */
    protected void selectionChanged() {
        if (onItemSelectedListener == null) {
            return;
        }
        // isInLayout is true while this view's layout pass runs; posting defers the call until
        // that pass has finished.
        if (isInLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    fireOnSelected();
                }
            });
        } else {
            fireOnSelected();
        }
    }

    private void fireOnSelected() {
        // The position is read when the call actually runs, so a posted call reports the latest
        // pending selection, and is skipped if that selection is out of range by then.
        int position = getSelectedItemPosition();
        if (onItemSelectedListener != null && position >= 0 && position < itemCount) {
            onItemSelectedListener.onItemSelected(this, position);
        }
    }

    /**
     * Keeps the selection inside the new item count; a pending sync (restored state) wins when its
     * position still exists.
     */
    void handleDataChanged() {
        // Example: with the selection at 7 and a new count of 5, position becomes 4; with a count
        // of 0 it stays -1, and the change to no selection is checked here.
        int position = -1;
        if (itemCount > 0) {
            position = nextSelectedPosition;
            // A restored position is used only if it lies inside the new count; otherwise the
            // pending position is kept and clamped.
            if (needSync && syncPosition >= 0 && syncPosition < itemCount) {
                position = syncPosition;
                needSync = false;
            }
            if (position < 0) {
                position = 0;
            }
            if (position >= itemCount) {
                position = itemCount - 1;
            }
        }
        setSelectedPositionInt(position);
        setNextSelectedPositionInt(position);
        if (position < 0) {
            checkSelectionChanged();
        }
    }

    public class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Only the flags and the count change here; the rebuild waits for the requested
            // layout.
            dataChanged = true;
            oldItemCount = itemCount;
            // getAdapter() is read with no null check, so this observer must be registered only on
            // the current adapter.
            itemCount = getAdapter().getCount();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            oldItemCount = itemCount;
            itemCount = 0;
            // Unlike onChanged, invalidation drops the selection and any pending restore at once.
            selectedPosition = -1;
            selectedRowId = Long.MIN_VALUE;
            nextSelectedPosition = -1;
            nextSelectedRowId = Long.MIN_VALUE;
            needSync = false;
            checkFocus();
            requestLayout();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelAdapterView<?> sender, int position);
    }
}
