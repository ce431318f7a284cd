/*
 * Square cell for picking a local photo. It inflates an image, a selection CheckBox and a mask
 * view, and exposes them, along with the photo, as public fields for an adapter to bind.
 * imageTarget places a Glide result into imageView, the two setters adjust the CheckBox, and
 * onMeasure keeps the cell square.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syraren.photomanager.R;
import com.syraren.photomanager.model.LocalPhoto;

public final class PhotoSelectItem extends RelativeLayout {
    public LocalPhoto photo;
    public ImageView imageView;
    public CheckBox checkBox;
    public View maskView;
    private boolean multSelect = true;
    /**
     * width and height are declared above imageTarget so their 100 px values are already set when
     * the target is built; declared below it, the target would get 0.
     */
    private int width = 100;
    private int height = 100;
    private int pickerBackground;

    public SimpleTarget imageTarget =
            new SimpleTarget(width, height) {
                @Override
                public final void onResourceReady(Object resource, Transition transition) {
                    // The cast requires the load to deliver a Drawable; any other resource type
                    // throws ClassCastException.
                    Drawable drawable = (Drawable) resource;
                    PhotoSelectItem.this.imageView.setImageDrawable(drawable);
                }
            };

    public final void setMultSelect(boolean enabled){
        multSelect = enabled;
        if(multSelect){
            checkBox.setVisibility(VISIBLE);
        }else{
            checkBox.setVisibility(GONE);
        }
    }

    public final void setPickerBackground(int resId) {
        pickerBackground = resId;
        // Resource ids are positive, so a value of 0 or less is stored but leaves the current
        // background in place.
        if (resId > 0) {
            checkBox.setBackgroundResource(resId);
        }
    }

    public PhotoSelectItem(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.mcy_photomanager_item_select, this);

        imageView = (ImageView) findViewById(R.id.ivPhoto);
        checkBox = (CheckBox) findViewById(R.id.cbSelect);
        maskView = findViewById(R.id.maskView);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in the grid item, an unspecified width measures to 0; otherwise the children get an
        // exact square of the given width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Square item: height follows the measured width
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
