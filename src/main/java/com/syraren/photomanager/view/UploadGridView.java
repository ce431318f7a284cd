/*
 * Grid of local photos driven by a CameraPhotoAdapter, which every constructor creates in initView
 * along with a GridLayoutManager. The photo list, the camera listener and the picker icon go
 * straight into public adapter fields. A decoration offsets each cell by margin, and onMeasure
 * lets the grid take its full content height.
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

import com.syraren.photomanager.adapter.CameraPhotoAdapter;
import com.syraren.photomanager.model.LocalPhoto;

import java.util.ArrayList;
import java.util.List;

public class UploadGridView  extends  RecyclerView{
    private List<LocalPhoto> photoList = new ArrayList<>();
    private int row = 3;
    public CameraPhotoAdapter adapter;
    private int margin  = 0;

    public UploadGridView(Context context) {
        super(context);
        initView();
    }

    public UploadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UploadGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setPickerImageResource(int resId){
        // Only the adapter field changes here; unlike setRow and setPhotoList, no
        // notifyDataSetChanged follows.
        adapter.cameraIconResId = resId;
    }
    public void setMargin(int margin){
        this.margin = margin;
    }

    public void setUploadGridViewListener(CameraPhotoAdapter.OnCameraClickListener listener) {
        adapter.listener = listener;
    }

    public void setRow(int row){
        this.row = row;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(row);
        adapter.notifyDataSetChanged();
    }

    public List<LocalPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<LocalPhoto> photoList) {
        this.photoList = photoList;
        // The list is shared by reference with the adapter rather than copied.
        adapter.photos = photoList;
        adapter.notifyDataSetChanged();
    }

    private void initView(){
        adapter = new CameraPhotoAdapter(getContext());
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
                // For example, margin 6 gives 6 px left of each cell and 6 px beneath it, with
                // none on top or right.
                outRect.set(margin,0,0,margin);
            }
        });
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height beyond any screen means every row is measured rather than the grid
        // filling the parent. The shift keeps the size within MeasureSpec's size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
