package com.alsato.security.phoneboost.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
 * The boosting animation: a spinning fan inside a ring that fills up over
 * {@link #BOOSTING_DURATION_MS}. When the ring is full the listener hears
 * onBoostingAnimationFinished.
 */
public class PhoneBoostingView extends View {
    public static final long BOOSTING_DURATION_MS = 3000;

    public interface PhoneBoostingViewListener {
        void onBoostingAnimationFinished(PhoneBoostingView view);
    }

    public PhoneBoostingViewListener listener;
    public ValueAnimator boostingAnimator;
    public float progress;
    public boolean boosting;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bladePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PhoneBoostingView(Context context) {
        this(context, null);
    }

    public PhoneBoostingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        bladePaint.setStyle(Paint.Style.FILL);
        bladePaint.setColor(0xCCFFFFFF);
    }

    public void setPhoneBoostingViewListener(PhoneBoostingViewListener listener) {
        this.listener = listener;
    }

    /** Starts the animation (once; a running one is left alone). */
    public void startBoosting() {
        if (boosting) {
            return;
        }
        boosting = true;
        boostingAnimator = ValueAnimator.ofFloat(0f, 1f);
        boostingAnimator.setDuration(BOOSTING_DURATION_MS);
        boostingAnimator.setInterpolator(new LinearInterpolator());
        boostingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        boostingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boosting = false;
                if (listener != null && boostingAnimator != null) {
                    listener.onBoostingAnimationFinished(PhoneBoostingView.this);
                }
            }
        });
        boostingAnimator.start();
    }

    /** Stops the animation without telling the listener (the screen is going away). */
    public void release() {
        ValueAnimator animator = boostingAnimator;
        boostingAnimator = null;
        listener = null;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        boosting = false;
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
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);

        // the fan turns eight times during the animation
        canvas.save();
        canvas.rotate(progress * 360 * 8, cx, cy);
        float blade = radius * 0.6f;
        for (int i = 0; i < 4; i++) {
            canvas.drawOval(cx - blade * 0.18f, cy - blade, cx + blade * 0.18f, cy, bladePaint);
            canvas.rotate(90, cx, cy);
        }
        canvas.restore();
    }
}
