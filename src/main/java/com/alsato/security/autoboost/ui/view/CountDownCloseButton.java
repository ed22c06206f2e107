package com.alsato.security.autoboost.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * A round close button ("X") whose ring runs down over the count-down duration. When the count
 * down ends the button clicks itself (so its click listener closes the screen) after telling the
 * listener.
 */
public class CountDownCloseButton extends View {

    public interface CountDownCloseButtonListener {
        default void onCountDownFinished(CountDownCloseButton button) {
        }
    }

    public ValueAnimator countDownAnimator;
    public long countDownDuration = 8000;
    public float remaining = 1f;
    public CountDownCloseButtonListener listener;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CountDownCloseButton(Context context) {
        this(context, null);
    }

    public CountDownCloseButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        crossPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setCountDownDuration(long durationMillis) {
        this.countDownDuration = durationMillis;
    }

    public void setCountDownCloseButtonListener(CountDownCloseButtonListener listener) {
        this.listener = listener;
    }

    /** Starts the count down from full. */
    public void startCountDown() {
        if (countDownAnimator != null) {
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(Math.max(0, countDownDuration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                remaining = (float) animation.getAnimatedValue();
                invalidate();
                // The end is seen by this update listener, so a screen that removes the update
                // listeners before ending the animator stops the count down without a click.
                if (animation.getAnimatedFraction() >= 1f && countDownAnimator == animator) {
                    countDownAnimator = null;
                    if (listener != null) {
                        listener.onCountDownFinished(CountDownCloseButton.this);
                    }
                    performClick();
                }
            }
        });
        countDownAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * remaining, false, ringPaint);
        float arm = radius * 0.4f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
        canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
    }
}
