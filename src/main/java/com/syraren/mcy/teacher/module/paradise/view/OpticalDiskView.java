/*
 * Circular image view that spins like a disc and loads its picture with Glide. Both constructors
 * build a ValueAnimator whose update listener writes each animated angle into the view's rotation,
 * and start and pause drive that animator. On KitKat and later, pause keeps the animator and start
 * resumes it. On older versions, pause cancels it and start builds a fresh animator beginning at
 * the current rotation, so the disc carries on from where it stopped.
 */
package com.syraren.mcy.teacher.module.paradise.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syraren.mcy.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpticalDiskView extends CircleImageView {
    /**
     * Shown when Glide fails to load; both drawables default to the same cover, and they are read
     * only when loadImage runs, so set them before loading.
     */
    private int errorRid = R.drawable.play_page_default_cover;
    private int placeholderRid = R.drawable.play_page_default_cover;
    private ValueAnimator animator;

    public OpticalDiskView(Context context) {
        super(context);
        initAnimator(0f);
    }

    public OpticalDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator(0f);
    }

    public void setErrorRid(int errorRid) {
        this.errorRid = errorRid;
    }

    public void setPlaceholderRid(int placeholderRid) {
        this.placeholderRid = placeholderRid;
    }

    private void initAnimator(float startAngle) {
        // One lap runs from startAngle to startAngle+359 degrees; for example, a restart at 120
        // spins from 120 to 479, which on screen matches 120 through 119 modulo 360.
        animator = ValueAnimator.ofFloat(startAngle, startAngle + 359);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // 15000 ms per lap with a linear interpolator gives a steady speed of about 24 degrees per
        // second.
        animator.setDuration(15000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                OpticalDiskView.this.setRotation((float) animation.getAnimatedValue());
            }
        });
    }

    public final void loadImage(String imageUrl) {
        Glide.with(getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                .error(errorRid)
                .placeholder(placeholderRid))
                .into(this);
    }

    public final void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // isPaused and resume exist only from KitKat on; an animator that has never started is
            // not paused, so it is started from its start angle.
            if (animator.isPaused()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else {
            // 旧版本不支持暂停，从当前角度重新开始旋转
            if (!animator.isRunning()) {
                float curRotation = getRotation();
                // Replaces the cancelled animator; getRotation still holds the last angle that
                // animator set.
                initAnimator(curRotation);
                animator.start();
            }
        }
    }

    public final void pause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        } else {
            animator.cancel();
        }
    }
}
