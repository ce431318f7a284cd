/*
 * A four-column grid of local photos that loads pageSize rows at a time on demand. Each load runs
 * LocalPhotoQuery on a PageLoader thread, then posts to the UI thread to append the rows to the
 * adapter's list and refresh it. pageIndex starts at -1, so the first loadNextPage requests page
 * 0. The scroll listener loads the next page whenever scrolling stops with the last item visible.
 * Most setters write straight into the LocalPhotoAdapter created by initView.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.syraren.photomanager.adapter.LocalPhotoActionListener;
import com.syraren.photomanager.adapter.LocalPhotoAdapter;
import com.syraren.photomanager.adapter.PhotoAdapterListener;
import com.syraren.photomanager.media.LocalPhotoQuery;
import com.syraren.photomanager.model.LocalPhoto;

import java.util.List;

/**
 * This class provides an album of photos
 */
public class PhotoAlbumView extends RecyclerView {

    private int spanCount = 4;
    private int pageSize = 32;
    /**
     * This starts at -1 so that the pre-increment in loadNextPage yields page 0, which means
     * offset 0.
     */
    private int pageIndex = -1;
    private LocalPhotoAdapter adapter;
    private LocalPhotoActionListener pickListener;
    private PhotoAdapterListener photoLoadListener;

    public PhotoAlbumView(Context context) {
        super(context);
        initView();
    }

    public PhotoAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhotoAlbumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public PhotoAdapterListener getPhotoLoadListener() {
        return photoLoadListener;
    }

    public void setPhotoLoadListener(PhotoAdapterListener photoLoadListener) {
        this.photoLoadListener = photoLoadListener;
    }

    public void setPlaceholderResId(int placeholderResId) {
        if (adapter != null) {
            adapter.checkedIconResId = placeholderResId;
        }
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        adapter.maxSelectCount = maxSelectedCount;
    }

    public void setMultSelect(boolean multSelect) {
        adapter.multiSelect = multSelect;
        // The full refresh redraws the visible cells under the new selection mode.
        adapter.notifyDataSetChanged();
    }

    public void setPickerBackgroundSource(int pickerBackgroundSource) {
        adapter.pickerBackgroundResId = pickerBackgroundSource;
    }

    /**
     * The listener reaches the adapter only when a page arrives, so setting it takes effect at the
     * next completed load.
     */
    public void setPhotoPickListener(LocalPhotoActionListener pickListener) {
        this.pickListener = pickListener;
    }

    private void initView() {
        adapter = new LocalPhotoAdapter(getContext());
        setAdapter(adapter);
        GridLayoutManager mgr = new GridLayoutManager(getContext(), spanCount);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        setItemAnimator(defaultItemAnimator);
        setLayoutManager(mgr);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Each cell gets a 2 px gap on its left and bottom.
                outRect.set(2, 0, 0, 2);
            }
        });

        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == SCROLL_STATE_IDLE) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    Adapter listAdapter = recyclerView.getAdapter();
                    int itemCount = listAdapter != null ? listAdapter.getItemCount() : 0;
                    // reached the last item: load the next page
                    if (lastPosition == itemCount - 1) {
                        pageIndex++;
                        loadPage(pageSize, pageIndex);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * This returns the adapter's own list, so changes made by the caller affect the adapter
     * directly.
     */
    public List<LocalPhoto> getSelectedList() {
        return adapter.selectedPhotos;
    }

    /**
     * A null list is ignored; otherwise the given list itself becomes the adapter's selection.
     */
    public void setSelectedList(List<LocalPhoto> selectedPhotos) {
        if (selectedPhotos != null) {
            adapter.selectedPhotos = selectedPhotos;
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadNextPage() {
        pageIndex++;
        loadPage(pageSize, pageIndex);
    }

    /**
     * This uses its arguments rather than the field, so an explicit call leaves the pageIndex
     * counter unchanged.
     */
    public final void loadPage(int pageSize, int pageIndex) {
        PageLoader photoLoader = new PageLoader(pageSize, pageIndex);
        photoLoader.callback = new PageCallback() {
            @Override
            public void onPageLoaded(final List photos) {
                // The callback runs on the loader thread. Posting moves the list change and
                // notifyDataSetChanged onto the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.listener = pickListener;
                        List curPhotoList = adapter.photos;
                        // Pages are appended in the order their threads finish. Nothing here
                        // orders two loaders that run at the same time.
                        curPhotoList.addAll(photos);
                        adapter.photos = curPhotoList;
                        adapter.notifyDataSetChanged();
                        if (photoLoadListener != null) {
                            PhotoAdapterListener loadListener = photoLoadListener;
                        }
                    }
                });
            }
        };
        photoLoader.start();
    }

    /**
     * Besides storing spanCount, this installs a new GridLayoutManager so the column count changes
     * immediately.
     */
    public void setRow(int row) {
        spanCount = row;
        GridLayoutManager mgr = new GridLayoutManager(getContext(), row);
        setLayoutManager(mgr);
    }

    /**
     * Called on the PageLoader thread with the rows of one page.
     */
    interface PageCallback {
        void onPageLoaded(List photos);
    }

    // loads one page of local photos off the main thread
    final class PageLoader extends Thread {
        private int pageSize;
        private int pageIndex;
        private boolean descending;
        public PageCallback callback;

        public PageLoader(int pageSize, int pageIndex) {
            this.pageSize = pageSize;
            this.pageIndex = pageIndex;
            // Descending is fixed at true, so each page is ordered newest datetaken first.
            this.descending = true;
        }

        public final void run() {
            // This runs on the loader thread and uses the enclosing view's context.
            List<LocalPhoto> photos = LocalPhotoQuery.queryPhotos(getContext(), descending, pageSize, pageIndex);
            if (this.callback != null)
                this.callback.onPageLoaded(photos);
        }
    }
}
