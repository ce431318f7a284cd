/*
 * Turns a view about its vertical axis through half a turn, from 0 to -180 degrees, around a
 * caller-given centre point. The camera is created in initialize, which the animation framework
 * runs before applyTransformation builds each frame's matrix.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D旋转动画
 */
public final class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float centerX, float centerY) {
        fromDegrees = 0f;
        toDegrees = -180f;
        this.centerX = centerX;
        this.centerY = centerY;
        depth = 0f;
        reverse = true;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation trans) {
        final float fromDegrees = this.fromDegrees;
        // Linear in interpolated time: at 0.5 the angle is -90, leaving the view edge-on.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = trans.getMatrix();

        camera.save();
        if (reverse) {
            // depth is fixed at 0, so either branch moves the camera nowhere along z.
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting by minus the centre before the rotation and back after makes the view turn
        // about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
