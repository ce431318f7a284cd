/*
 * Vertical photo grid over a list of RemotePhoto. Every constructor runs initView, which creates a
 * RemotePhotoAdapter and a GridLayoutManager. The list and the click listener are written straight
 * into the adapter's fields, and setRow and setPhotoList then refresh it. A decoration insets each
 * cell, and onMeasure lets the grid grow to its full content height.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.syraren.photomanager.adapter.RemotePhotoAdapter;
import com.syraren.photomanager.model.RemotePhoto;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridView extends RecyclerView {
    private List<RemotePhoto> photoList = new ArrayList<>();
    private int row = 3;
    private RemotePhotoAdapter adapter;
    private OnPhotoClickListener listener;
    private int margin  = 0;

    public PhotoGridView(Context context) {
        super(context);
        initView();
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public RemotePhotoAdapter getPhotoGridAdapter() {
        return adapter;
    }

    /**
     * The value is read by the decoration's getItemOffsets. This setter requests no layout, so the
     * value applies the next time offsets are computed.
     */
    public void setMargin(int margin){
        this.margin = margin;
    }

    public void setPhotoGridViewListener(OnPhotoClickListener listener) {
        this.listener = listener;
        // adapter exists here because each constructor runs initView first.
        adapter.clickListener = listener;
    }

    public void setRow(int row){
        this.row = row;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(row);
        adapter.notifyDataSetChanged();
    }

    public List<RemotePhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<RemotePhoto> photoList) {
        // The caller's list object is shared with the adapter, not copied, so later changes to it
        // show after the next notify.
        this.photoList = photoList;
        adapter.photos = photoList;
        adapter.notifyDataSetChanged();
    }

    private void initView(){
        adapter = new RemotePhotoAdapter(getContext());
        setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager
                = new GridLayoutManager(getContext(), row);
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(layoutManager);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView p, RecyclerView.State s) {
                super.onDrawOver(c, p, s);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                   // Sets left and bottom insets only; for example, margin 8 leaves an 8 px gap
                   // left of every column and below every row.
                   outRect.set(margin,0,0,margin);
            }
        });
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height far larger than any screen makes the grid measure all of its rows
        // instead of filling the parent, as needed inside a scrolling parent. The shift keeps the
        // size within MeasureSpec's size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 照片点击侦听器
     */
    public interface OnPhotoClickListener{

        /**
         * 照片被点击时触发
         *
         * @param index 照片的索引
         */
        void onPhotoClick(int index);
    }
}
