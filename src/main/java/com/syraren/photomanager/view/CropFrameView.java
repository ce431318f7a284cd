/*
 * Draws a dimmed overlay with a clear rectangular crop window and lets the user resize it by
 * dragging any of its four corners. cropRect is the shared state: onMeasure centres it,
 * onTouchEvent moves its edges, onDraw paints it, and updateHandles rebuilds the corner touch
 * areas from it. A drag starts only when ACTION_DOWN lands in a handle. Each move then clamps the
 * touch point inside the view and keeps each side at least 2 * handleSize long. A thirds grid
 * appears while moving and a timer hides it one second after release.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class CropFrameView extends View {
  private Paint dimPaint;
  private Paint clearPaint;
  private Paint borderPaint;
  private Paint gridPaint;
  /**
   * This flag is written on a Timer thread and on the UI thread, and read by onDraw.
   */
  private boolean showGrid = false;

  /**
   * Each handle is a handleSize square centred on a corner, and 2 * handleSize (200) is the
   * smallest side a drag can leave.
   */
  private int handleSize = 100; // initial handle size (width and height)
  private int borderWidth = 8;
  private float defaultSize = 400; // initial frame width & height
  /**
   * These sizes are applied only when the rect is initialised and in onMeasure. A change therefore
   * takes effect at the next measure pass.
   */
  public float frameWidth = defaultSize;
  public float frameHeight = defaultSize;
  /**
   * This rect is in view pixels. CropView reads this same object to pick the bitmap region to cut.
   */
  public RectF cropRect;
  /**
   * This rect covers the whole view once measured, and it is the area painted with the dim colour.
   */
  private RectF viewRect = new RectF();
  private RectF topLeftHandle = new RectF();
  private RectF topRightHandle = new RectF();
  private RectF bottomLeftHandle = new RectF();
  private RectF bottomRightHandle = new RectF();

  // which corner is currently being dragged
  private boolean draggingTopLeft;
  /**
   * At most one of these drag flags is set per gesture, because ACTION_DOWN checks the handles in
   * an else-if chain.
   */
  private boolean draggingTopRight;
  private boolean draggingBottomRight;
  private boolean draggingBottomLeft;

  /**
   * Both values stay 0 until the first measure, and clampTouchPoint relies on them for the right
   * and bottom limits.
   */
  private float viewWidth;
  private float viewHeight;

  /**
   * This returns the live rect rather than a copy, so the caller sees later drags and re-centring.
   */
  public RectF getCurrentRectF() {
    return cropRect;
  }


  public CropFrameView(Context context) {
    super(context);
    initPaints();
  }

  public CropFrameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public CropFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();

  }

  /**
   * Until onMeasure runs, the frame sits at (0, 0, 400, 400).
   */
  private void initPaints() {
    // turn off any hw acceleration on this view
    setLayerType(LAYER_TYPE_SOFTWARE, null);

    cropRect = new RectF();
    cropRect.left = 0;
    cropRect.right = frameWidth;
    cropRect.top = 0;
    cropRect.bottom = frameHeight;

    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setColor(Color.WHITE);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);

    gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gridPaint.setColor(Color.WHITE);
    gridPaint.setStrokeWidth(1);
    gridPaint.setStyle(Paint.Style.STROKE);

    dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // An alpha of 221 out of 255 darkens everything outside the crop window.
    dimPaint.setColor(Color.argb(221, 0, 0, 0)); // semi transparent

    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // XOR with the opaque default colour over the 221-alpha dim fill leaves an alpha of 255 - 221
    // = 34. The crop window therefore shows through almost clear. The software layer set above
    // lets this mode act on the view's own pixels.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

    // The handles must match the initial rect, otherwise the first touch would be tested against
    // empty rects.
    updateHandles();
  }

  // ----- handle touch events ------
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float xDown = event.getX();
        float yDown = event.getY();
        // Handles are 100 px squares centred on corners at least 200 px apart, so they never
        // overlap and at most one can match.
        if (topLeftHandle.contains(xDown, yDown)) {
          // open to move top left handle
          draggingTopLeft = true;
        } else if (topRightHandle.contains(xDown, yDown)) {
          // open to move top right handle
          draggingTopRight = true;
        } else if (bottomRightHandle.contains(xDown, yDown)) {
          // open to move bottom right handle
          draggingBottomRight = true;
        } else if (bottomLeftHandle.contains(xDown, yDown)) {
          // open to move bottom left handle
          draggingBottomLeft = true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Multi-finger moves are ignored, but the drag flags stay set until UP or CANCEL.
        if (event.getPointerCount() < 2) {
          // The grid is switched on by any single-finger move, even when no handle is held. It is
          // redrawn only when a drag branch calls invalidate, or at the next unrelated redraw.
          showGrid = true;
          if (draggingTopLeft) {
            PointF clampedPoint = clampTouchPoint(event);
            // the minimum frame height/width can be handleSize * 2
            float x = clampedPoint.x;
            float y = clampedPoint.y;
            // For example, with right = 600 and handleSize 100, any x >= 400 pins left at 400, so
            // the width never drops below 200.
            if (x >= (cropRect.right - handleSize * 2)) {
              cropRect.left = cropRect.right - handleSize * 2;
            } else {
              cropRect.left = x;
            }
            if (y >= (cropRect.bottom - handleSize * 2)) {
              cropRect.top = cropRect.bottom - handleSize * 2;
            } else {
              cropRect.top = y;
            }
            invalidate();
          }
          if (draggingTopRight) {
            PointF clampedPoint = clampTouchPoint(event);
            // the minimum frame height/width can be handleSize * 2
            float x = clampedPoint.x;
            float y = clampedPoint.y;
            // This mirrors the left-edge rule: right may not come within 200 px of left.
            if (x <= (cropRect.left + handleSize * 2)) {
              cropRect.right = cropRect.left + handleSize * 2;
            } else {
              cropRect.right = x;
            }
            if (y >= (cropRect.bottom - handleSize * 2)) {
              cropRect.top = cropRect.bottom - handleSize * 2;
            } else {
              cropRect.top = y;
            }
            invalidate();
          }
          if (draggingBottomRight) {
            PointF clampedPoint = clampTouchPoint(event);
            // the minimum frame height/width can be handleSize * 2
            float x = clampedPoint.x;
            float y = clampedPoint.y;
            if (x <= (cropRect.left + handleSize * 2)) {
              cropRect.right = cropRect.left + handleSize * 2;
            } else {
              cropRect.right = x;
            }
            // Bottom may not come within 200 px of top. The top-left and top-right branches apply
            // the same rule to top.
            if (y <= (cropRect.top + handleSize * 2)) {
              cropRect.bottom = cropRect.top + handleSize * 2;
            } else {
              cropRect.bottom = y;
            }
            invalidate();
          }
          if (draggingBottomLeft) {
            PointF clampedPoint = clampTouchPoint(event);
            // the minimum frame height/width can be handleSize * 2
            float x = clampedPoint.x;
            float y = clampedPoint.y;
            if (x >= (cropRect.right - handleSize * 2)) {
              cropRect.left = cropRect.right - handleSize * 2;
            } else {
              cropRect.left = x;
            }
            if (y <= (cropRect.top + handleSize * 2)) {
              cropRect.bottom = cropRect.top + handleSize * 2;
            } else {
              cropRect.bottom = y;
            }
            invalidate();
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // finish up moving, turn off all drag flags, hide grid after a second
        draggingTopLeft = false;
        draggingBottomLeft = false;
        draggingTopRight = false;
        draggingBottomRight = false;

        // Every UP or CANCEL schedules its own Timer, including taps outside any handle. The Timer
        // task runs off the UI thread, so the invalidate is posted to the main looper.
        new Timer().schedule(new TimerTask() {
          @Override public void run() {
            showGrid = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override public void run() {
                invalidate();
              }
            });
          }
        }, 1000);
        break;
      default:
        break;
    }
    // Returning true only during a drag means an ACTION_DOWN outside the handles returns false.
    // The rest of that gesture then goes to views beneath this one.
    if (draggingTopLeft || draggingBottomLeft || draggingBottomRight || draggingTopRight) {
      return true;
    }
    return false;
  }

  /**
   * Each measure pass re-centres the frame at frameWidth x frameHeight, which discards any
   * resizing done before a re-measure. On a 1080x1920 view the 400 px frame lands at left 340 and
   * top 760.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // center the frame in the view
    int widthBorder = getMeasuredWidth() / 2;
    int heightBorder = getMeasuredHeight() / 2;
    cropRect.left = widthBorder - (frameWidth / 2f);
    cropRect.top = heightBorder - (frameHeight / 2f);
    cropRect.right = cropRect.left + frameWidth;
    cropRect.bottom = cropRect.top + frameHeight;
    viewRect.left = 0;
    viewRect.top = 0;
    viewRect.right = getMeasuredWidth();
    viewRect.bottom = getMeasuredHeight();

    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    updateHandles();
    invalidate();
  }

  // keeps the touch point inside the view bounds
  private PointF clampTouchPoint(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    if (x <= 0) x = borderWidth + 4;
    if (x >= (viewWidth - 1)) x = viewWidth - (borderWidth + 4);
    if (y <= 0) y = borderWidth + 4;
    if (y >= (viewHeight - 1)) y = viewHeight - (borderWidth + 4);
    return new PointF(x, y);
  }

  /**
   * The order matters: the dim fill must be drawn before the XOR rect, or there is nothing for the
   * XOR to clear.
   */
  @Override protected void onDraw(Canvas canvas) {
    // first draw dim background
    canvas.drawRect(viewRect, dimPaint);
    // XOR clear the center (frame)
    canvas.drawRect(cropRect, clearPaint);

    // draw corners
    Path path = new Path();
    // Each corner bracket is an L of about handleSize per arm. It sits borderWidth - 5 = 3 px
    // outside the rect edge, for example at left - 8 + 5 = left - 3.
    path.moveTo(
        cropRect.left - borderWidth + 5,
        cropRect.top + handleSize - borderWidth + 5);
    path.lineTo(
        cropRect.left - borderWidth + 5,
        cropRect.top - borderWidth + 5);
    path.lineTo(cropRect.left - borderWidth + handleSize, cropRect.top - borderWidth + 5);
    canvas.drawPath(path, borderPaint);
    path = new Path();
    path.moveTo(
        cropRect.left - borderWidth + 5, cropRect.bottom - handleSize - 5);
    path.lineTo(
        cropRect.left - borderWidth + 5, cropRect.bottom + borderWidth - 5);
    path.lineTo(
        cropRect.left - borderWidth + handleSize, cropRect.bottom + borderWidth - 5);
    canvas.drawPath(path, borderPaint);
    path = new Path();
    path.moveTo(
        cropRect.right - handleSize - 5,
        cropRect.top - borderWidth + 5);
    path.lineTo(cropRect.right + borderWidth - 5, cropRect.top - borderWidth + 5);
    path.lineTo(
        cropRect.right + borderWidth - 5,
        cropRect.top + handleSize - borderWidth + 5);
    canvas.drawPath(path, borderPaint);
    path = new Path();
    path.moveTo(
        cropRect.right - handleSize - 5,
        cropRect.bottom + borderWidth - 5);
    path.lineTo(
        cropRect.right + borderWidth - 5,
        cropRect.bottom + borderWidth - 5);
    path.lineTo(
        cropRect.right + borderWidth - 5,
        cropRect.bottom - handleSize - 5);
    canvas.drawPath(path, borderPaint);

    // draw the frame border, and while dragging a grid of
    // 2 horizontal and 2 vertical lines.
    gridPaint.setStrokeWidth(4);
    canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, gridPaint);
    if (showGrid) {
      float width = cropRect.width(), height = cropRect.height();
      float left = cropRect.left,
          right = cropRect.right,
          top = cropRect.top,
          bottom = cropRect.bottom;
      gridPaint.setStrokeWidth(1);
      // These lines split the height into thirds; for example, a 300 px high frame gets lines at
      // top + 100 and top + 200.
      canvas.drawLine(left, top + height / 3f, right, top + height / 3f, gridPaint);
      canvas.drawLine(left, top + (height / 3f) * 2, right, top + (height / 3f) * 2, gridPaint);

      canvas.drawLine(left + width / 3f, top, left + width / 3f, bottom, gridPaint);
      canvas.drawLine(left + (width / 3f) * 2, top, left + (width / 3f) * 2, bottom, gridPaint);
    }
    // This keeps the touch areas matching the rect just drawn, because the touch code changes
    // cropRect without calling updateHandles.
    updateHandles();
  }

  // recomputes the touch areas around each corner of the frame
  private void updateHandles() {
    topLeftHandle.left = cropRect.left - handleSize / 2;
    topLeftHandle.top = cropRect.top - handleSize / 2;
    topLeftHandle.right = cropRect.left + handleSize / 2;
    topLeftHandle.bottom = cropRect.top + handleSize / 2;

    bottomLeftHandle.left = cropRect.left - handleSize / 2;
    bottomLeftHandle.top = cropRect.bottom - handleSize / 2;
    bottomLeftHandle.right = cropRect.left + handleSize / 2;
    bottomLeftHandle.bottom = cropRect.bottom + handleSize / 2;

    topRightHandle.left = cropRect.right - handleSize / 2;
    topRightHandle.top = cropRect.top - handleSize / 2;
    topRightHandle.right = cropRect.right + handleSize / 2;
    topRightHandle.bottom = cropRect.top + handleSize / 2;

    bottomRightHandle.left = cropRect.right - handleSize / 2;
    bottomRightHandle.top = cropRect.bottom - handleSize / 2;
    bottomRightHandle.right = cropRect.right + handleSize / 2;
    bottomRightHandle.bottom = cropRect.bottom + handleSize / 2;
  }
}
