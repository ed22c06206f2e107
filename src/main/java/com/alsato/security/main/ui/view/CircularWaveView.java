package com.alsato.security.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Concentric circles that spread out from the centre and fade, while animating is on. */
public class CircularWaveView extends View {
    public static final int WAVE_COUNT = 3;
    public static final long WAVE_DURATION = 2400L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean shouldAnimate = true;
    public long startTime = -1;

    public CircularWaveView(Context context) {
        this(context, null);
    }

    public CircularWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        long elapsed = now - startTime;
        for (int i = 0; i < WAVE_COUNT; i++) {
            float fraction = ((elapsed + i * WAVE_DURATION / WAVE_COUNT) % WAVE_DURATION) / (float) WAVE_DURATION;
            if (!shouldAnimate) {
                fraction = (i + 1f) / (WAVE_COUNT + 1f);
            }
            paint.setAlpha((int) (80 * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
        if (shouldAnimate) {
            postInvalidateOnAnimation();
        }
    }
}
