package com.welvelix.common.runtimepermissionguide.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A drawn on/off switch used by the permission guides: {@link #progress} (0 off to 1 on) moves the
 * knob and blends the track colour; guides animate it to show which switch to turn on.
 */
public class ToggleView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public boolean toggledOn;
    public boolean animationStarted;
    public ValueAnimator loopAnimator;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Back to off, before an animation starts again. */
    public void reset() {
        toggledOn = false;
        animationStarted = false;
        setProgress(0f);
    }

    /** Animates the switch on, again and again. */
    public void startLoop() {
        stopLoop();
        loopAnimator = ValueAnimator.ofFloat(0f, 1f);
        loopAnimator.setDuration(900);
        loopAnimator.setStartDelay(300);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        loopAnimator.start();
    }

    public void stopLoop() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
            loopAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int off = Color.rgb(0xBD, 0xBD, 0xBD);
        int on = Color.rgb(0x1E, 0x88, 0xE5);
        int r = (int) (Color.red(off) + (Color.red(on) - Color.red(off)) * progress);
        int g = (int) (Color.green(off) + (Color.green(on) - Color.green(off)) * progress);
        int b = (int) (Color.blue(off) + (Color.blue(on) - Color.blue(off)) * progress);
        trackPaint.setColor(Color.rgb(r, g, b));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, trackPaint);
        float radius = h / 2 - 2;
        float cx = h / 2 + (w - h) * progress;
        canvas.drawCircle(cx, h / 2, radius, knobPaint);
    }
}
