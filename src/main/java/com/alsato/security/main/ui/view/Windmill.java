package com.alsato.security.main.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that spins around its centre while {@link #startSpinning()} is in effect. */
public class Windmill extends AppCompatImageView {
    public ObjectAnimator spinAnimator;

    public Windmill(Context context) {
        this(context, null);
    }

    public Windmill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSpinning() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            return;
        }
        spinAnimator = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f);
        spinAnimator.setDuration(1000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.start();
    }

    public void stopSpinning() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        setRotation(0f);
    }
}
