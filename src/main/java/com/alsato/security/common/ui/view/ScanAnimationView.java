package com.alsato.security.common.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "preparing scan" picture: a back image (the primary or top image) with a front image (the
 * secondary or bottom image) that sweeps up and down over it while preparing.
 */
public class ScanAnimationView extends FrameLayout {
    public final ImageView primaryImageView;
    public final ImageView secondaryImageView;
    /** The same view as primaryImageView. */
    public final ImageView topImageView;
    /** The same view as secondaryImageView. */
    public final ImageView bottomImageView;
    private ObjectAnimator animator;

    public ScanAnimationView(Context context) {
        this(context, null);
    }

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryImageView = new ImageView(context);
        secondaryImageView = new ImageView(context);
        topImageView = primaryImageView;
        bottomImageView = secondaryImageView;
        addView(primaryImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(secondaryImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startAnimation() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        float range = 24 * getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(secondaryImageView, View.TRANSLATION_Y, -range, range);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void startAnimating() {
        startAnimation();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        secondaryImageView.setTranslationY(0f);
    }

    public boolean isAnimating() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
