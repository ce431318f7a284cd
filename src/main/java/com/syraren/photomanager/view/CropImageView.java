/*
 * An image view for the crop screen that adds no behaviour of its own: the constructors pass
 * through and onDraw only calls the parent's.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class CropImageView extends BaseImageView {

  public CropImageView(Context context) {
    super(context);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

}
