/*
 * Stacks a full-size CropImageView under a full-size CropFrameView and cuts the image's rendered
 * pixels to the frame's rectangle. saveCroppedImage rounds the frame rect and copies that region
 * from the image view's drawing cache. It then writes the copy as a PNG temp file and returns the
 * file path, or null if the write fails.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropView extends RelativeLayout {

  private CropImageView imageView;
  public CropFrameView frameView;

  public CropImageView getImageView() {
    return imageView;
  }

  public CropView(Context context) {
    super(context);
    initChildViews();
  }

  public CropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initChildViews();
  }

  public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initChildViews();

  }

  private void initChildViews() {
    imageView = new CropImageView(getContext());
    frameView = new CropFrameView(getContext());
    // Both children share MATCH_PARENT params, so the frame's view coordinates line up with the
    // image view's pixels.
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    imageView.setLayoutParams(lp);
    frameView.setLayoutParams(lp);
    addView(imageView);
    // The frame is added last, so it draws on top and receives touches before the image view does.
    addView(frameView);
  }

  public final String saveCroppedImage() {
    // crop the imageview and get bitmap of that portion only
    RectF cropRect = frameView.getCurrentRectF();
    Rect rectNew = new Rect();
    // Rounding goes to the nearest pixel on each edge, so a left of 340.4 becomes 340 and a left
    // of 340.6 becomes 341.
    cropRect.round(rectNew);
    Bitmap croppedBitmap;
    imageView.setDrawingCacheEnabled(true);
    Bitmap cacheBitmap = imageView.getDrawingCache();
    // createBitmap requires the rounded rect to lie inside the cache bitmap. The frame's clamping
    // to the view bounds keeps it there.
    croppedBitmap =
        Bitmap.createBitmap(cacheBitmap, rectNew.left, rectNew.top, rectNew.width(), rectNew.height());
    cacheBitmap.recycle();
    // The drawing cache is enabled only around this capture and switched off immediately after.
    imageView.setDrawingCacheEnabled(false);

    try {

      // The file goes to the default temporary directory, with a generated unique middle part in
      // its name.
      File tempFile = File.createTempFile("mcy_crop_temp", ".png");
      FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
      // Write the cropped bitmap into the temp file.
      croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      croppedBitmap.recycle();
      return tempFile.getPath();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Reached only when creating or writing the temp file throws.
    return null;
  }
}
