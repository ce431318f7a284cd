/*
 * Adds nothing to ImageView and only forwards the three standard view constructors, so the view
 * can be built in code or inflated from layout XML, with or without a default style attribute.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain image view under the crop frame: CropView reads its drawn pixels back through the drawing
 * cache.
 */
public class BaseImageView extends ImageView {

  public BaseImageView(Context context) {
    super(context);
  }

  public BaseImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
