/*
 * Zoomable image view. ZoomTouchListener receives every touch and switches between DRAG and ZOOM
 * by pointer count. It edits a working matrix copied from the current image matrix, then passes
 * the same event to a gesture detector. The detector's DoubleTapListener shares that working
 * matrix and the baseline imageMatrix to toggle between the fitted and doubled scale. Matrices
 * take effect only once the scale type is MATRIX, which the first ACTION_DOWN sets.
 */
package com.syraren.photomanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom, dragging while zoomed and a double-tap toggle. imageMatrix holds the
 * fitted matrix, captured when a bitmap is set and again on the first touch of a fitted image, and
 * zoom state is judged against it.
 */
public class ZoomImageView extends ImageView {
    /**
     * This caps the matrix's absolute x scale rather than a multiple of the fitted scale, so a
     * bitmap fitted at 0.5 can reach 12× its fitted size.
     */
    private float maxScale = 6;
    private Matrix imageMatrix = new Matrix();
    private GestureDetectorCompat gestureDetector;
    private float fitScaleX;
    private float fitScaleY;

    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ZoomTouchListener touchListener = new ZoomTouchListener();
        setOnTouchListener(touchListener);
        // Starts fitted. The first touch switches to MATRIX, starting from the fitted matrix,
        // because only that scale type uses setImageMatrix.
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetectorCompat(getContext(),
                new DoubleTapListener(touchListener));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A new bitmap is shown fitted, whatever zoom the last one had.
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageBitmap(bitmap);
        imageMatrix.set(getImageMatrix());
        float[] values = new float[9];
        imageMatrix.getValues(values);
        fitScaleX = getWidth() / values[Matrix.MSCALE_X];
        fitScaleY = (getHeight() - values[Matrix.MTRANS_Y] * 2)
                / values[Matrix.MSCALE_Y];
    }

    final class ZoomTouchListener implements OnTouchListener {
        private static final int NONE = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;

        private int mode = NONE;
        private float oldSpacing;
        Matrix matrix = new Matrix();

        float doubleTapScale = 2f;

        private PointF lastTouch = new PointF();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture starts as a drag. After a finger lifts, mode stays ZOOM
                    // until the next ACTION_DOWN.
                    mode = DRAG;
                    if (getScaleType() != ScaleType.MATRIX) {
                        // The laid-out fitted matrix is the baseline, and the image stays where it is.
                        imageMatrix.set(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                        setImageMatrix(imageMatrix);
                    }
                    lastTouch.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == ZOOM) {
                        // Because mode can remain ZOOM after one finger lifts, this check keeps
                        // spacing() from reading a second pointer that is gone.
                        if (event.getPointerCount() >= 2) {
                            float spacing = spacing(event);
                            // Spacings of 10 px or less are ignored. Otherwise the step is the
                            // ratio to the last accepted spacing, applied on top of the current
                            // matrix, so 200 px then 220 px gives 1.1.
                            if (spacing > 10) {
                                float scale = spacing / oldSpacing;
                                oldSpacing = spacing;
                                matrix.set(getImageMatrix());
                                float[] values = new float[9];
                                matrix.getValues(values);
                                // With maxScale 6, a current scale of 5 and a ratio of 1.5 would
                                // give 7.5, so scale becomes 1.2 and lands exactly on 6.
                                if (values[Matrix.MSCALE_X] * scale > maxScale) {
                                    scale = maxScale / values[Matrix.MSCALE_X];
                                }
                                // The pivot is the view center, not the midpoint between the
                                // fingers.
                                matrix.postScale(scale, scale,
                                        ZoomImageView.this.getWidth() / 2,
                                        ZoomImageView.this.getHeight() / 2);
                                setImageMatrix(matrix);
                            }
                        }
                    } else if (mode == DRAG) {
                        // A drag moves the image only while its scale differs from the fitted one,
                        // so a fitted image stays put.
                        if (isZoomed()) {
                            float dx = event.getX() - lastTouch.x;
                            float dy = event.getY() - lastTouch.y;
                            // Moves of 10 px or less are ignored without updating lastTouch, so
                            // small steps add up: a 4 px move is skipped, and a later total of 12
                            // px translates by 12.
                            if (Math.sqrt(dx * dx + dy * dy) > 10) {
                                lastTouch.set(event.getX(), event.getY());
                                matrix.set(getImageMatrix());
                                float[] values = new float[9];
                                matrix.getValues(values);
                                matrix.postTranslate(dx, dy);
                                setImageMatrix(matrix);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float[] values = new float[9];
                    getImageMatrix().getValues(values);
                    float scaleX = values[Matrix.MSCALE_X];
                    imageMatrix.getValues(values);
                    // Only the x scale is compared. Releasing below the fitted scale restores the
                    // fitted matrix, position included, while a larger zoom is kept.
                    boolean belowFitted = scaleX < values[Matrix.MSCALE_X];
                    if (belowFitted) {
                        matrix.set(imageMatrix);
                        setImageMatrix(matrix);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to pinch mode and records the starting distance as
                    // the base of the first ratio.
                    mode = ZOOM;
                    oldSpacing = spacing(event);
                    break;
            }
            // Every event also reaches the gesture detector, and its result is returned. Because
            // onDown returns true, the view keeps receiving the rest of each gesture.
            return gestureDetector.onTouchEvent(event);
        }

        /**
         * Compares the x scale with the baseline exactly, so a pan alone doesn't count as zoomed.
         */
        boolean isZoomed() {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            float scaleX = values[Matrix.MSCALE_X];
            imageMatrix.getValues(values);
            return scaleX != values[Matrix.MSCALE_X];
        }

        private float spacing(MotionEvent event) {
            // Returns the distance between pointers 0 and 1; for example, (0,0) and (30,40) give
            // 50. The event needs at least two pointers.
            float x = event.getX(1) - event.getX(0);
            float y = event.getY(1) - event.getY(0);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    private final class DoubleTapListener extends
        GestureDetector.SimpleOnGestureListener {
        private final ZoomTouchListener touchListener;

        public DoubleTapListener(ZoomTouchListener touchListener) {
            this.touchListener = touchListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When zoomed, scale 1 on the baseline returns the image to fitted; otherwise the
            // image is scaled by doubleTapScale around the view center. Starting from imageMatrix
            // discards any pan.
            float scale = touchListener.isZoomed() ? 1
                    : touchListener.doubleTapScale;
            touchListener.matrix.set(imageMatrix);
            touchListener.matrix.postScale(scale, scale,
                    ZoomImageView.this.getWidth() / 2,
                    ZoomImageView.this.getHeight() / 2);
            // The tap's ACTION_DOWN already went through ZoomTouchListener and set MATRIX, so this
            // matrix is drawn.
            setImageMatrix(touchListener.matrix);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }
}
