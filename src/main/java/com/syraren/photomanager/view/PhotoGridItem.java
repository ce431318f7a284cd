/*
 * Square grid cell that shows a remote photo with a circular progress overlay. The constructor
 * inflates the layout into this view and builds Glide request options from the placeholder and
 * error resources. The two setters rebuild those options, and loadImage uses whichever options
 * exist when it is called. setProgress drives the WheelProgress child, and onMeasure forces the
 * cell square.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syraren.photomanager.R;

public final class PhotoGridItem extends RelativeLayout {
    public int placeholderResId = R.mipmap.com_syraren_mcy_placeholder;
    public int errorResId = R.mipmap.com_syraren_mcy_placeholder;
    private ImageView imageView;
    private WheelProgress wheelProgress;

    /**
     * Each setter replaces this object as a whole, so a change affects later loadImage calls but
     * not a load that has already started.
     */
    private RequestOptions requestOptions;

    public final WheelProgress getWheelProgress() {
        return wheelProgress;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public PhotoGridItem(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.mcy_photo_manager_photo_grid_item, this);

        imageView = (ImageView) findViewById(R.id.ivPhoto);
        wheelProgress = (WheelProgress) findViewById(R.id.wheelProgress);

        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderResId)
                .error(errorResId);

        // Shows the placeholder at once, before loadImage is ever called.
        imageView.setImageResource(placeholderResId);
    }

    public final void setErrorResId(int resourceId){
        errorResId = resourceId;
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .error(errorResId);
    }

    public final void setPlaceholderResId(int resourceId){
        placeholderResId = resourceId;
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .error(errorResId);
    }

    public final void loadImage(String url) {
        Glide.with(getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public final void setProgress(float progress) {
        // For example, 0.4 keeps the wheel visible at 40%, while 1.0 or more hides it.
        // WheelProgress.setProgressValue throws on negative values and clamps values above 1.
        if(progress >= 1.0f){
            wheelProgress.setVisibility(View.GONE);
        }else{
            wheelProgress.setVisibility(View.VISIBLE);
        }
        wheelProgress.setProgressValue(progress);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the spec size for AT_MOST and EXACTLY but 0 for UNSPECIFIED, so a
        // parent that gives no width produces a 0×0 cell.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Square item: height follows the measured width
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        // RelativeLayout then measures the children within the exact square, for example 360×360
        // for a 360 px column, and keeps that as the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
