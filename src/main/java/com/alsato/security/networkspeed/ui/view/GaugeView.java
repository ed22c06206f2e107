package com.alsato.security.networkspeed.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import app.anim.AnimatorUpdateDispatcher;
import app.anim.AnimatorUpdateHandler;
import app.animation.GaugeEndListener;
import app.animation.GaugeResetListener;
import app.animation.GaugeUpdateListener;
import app.animation.GaugeValueEndListener;
import app.animation.ValueUpdateListener;

/**
 * Speed gauge of the network speed test: a 270 degree dial (scale 0 to 100 MB/s, denser at the
 * low end) with a pointer and the current value and unit in the middle. Values are in MB/s.
 */
public class GaugeView extends View {
    /** Scale marks in MB/s; the dial spreads them evenly. */
    public static final float[] MARKS = {0f, 1f, 5f, 10f, 20f, 30f, 50f, 75f, 100f};

    public float sweepAngle = 270f;
    /** Pointer angle from the dial start (0 to 270). */
    public float pointerAngle;
    public float currentValue;
    public String valueText = "0";
    public String unitText = "MB/s";
    public boolean isStopping;
    public boolean isSpeedAnimating;
    public boolean isValueAnimating;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public ValueAnimator valueAnimator;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        pointerPaint.setStrokeWidth(4 * density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setColor(ContextCompat.getColor(context, R.color.main_orange));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(36 * density);
        valuePaint.setColor(Color.DKGRAY);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(14 * density);
        unitPaint.setColor(Color.GRAY);
    }

    /** Angle on the dial (135 at 0 MB/s, 405 at the top of the scale) of a value in MB/s. */
    public float valueToAngle(float value) {
        if (value <= 0) {
            return 135f;
        }
        float step = 270f / (MARKS.length - 1);
        for (int i = 1; i < MARKS.length; i++) {
            if (value <= MARKS[i]) {
                float fraction = (value - MARKS[i - 1]) / (MARKS[i] - MARKS[i - 1]);
                return 135f + step * (i - 1 + fraction);
            }
        }
        return 405f;
    }

    /** Frame of the opening sweep: the dial and the pointer follow the animated angle. */
    public static void updateFromAnimator(GaugeView gaugeView, ValueAnimator animation) {
        float angle = (Float) animation.getAnimatedValue();
        gaugeView.sweepAngle = angle;
        gaugeView.pointerAngle = angle;
        gaugeView.postInvalidate();
    }

    /** Opening animation: the dial sweeps open, then the pointer falls back to zero. */
    public void playIntro() {
        ValueAnimator open = ValueAnimator.ofFloat(0f, 270f);
        open.setDuration(600L);
        open.addUpdateListener(new ValueUpdateListener(this, 0));
        ValueAnimator back = ValueAnimator.ofFloat(270f, 0f);
        back.setDuration(400L);
        back.addUpdateListener(new AnimatorUpdateDispatcher(this, 2));
        back.addListener(new GaugeResetListener(this, 0f));
        open.addListener(new GaugeEndListener(this, back));
        open.start();
    }

    /** Moves the pointer to a speed in MB/s. */
    public void setValue(float value) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        isValueAnimating = true;
        isSpeedAnimating = true;
        valueAnimator = ValueAnimator.ofFloat(currentValue, value);
        valueAnimator.setDuration(200L);
        valueAnimator.addUpdateListener(new GaugeUpdateListener(this));
        valueAnimator.addListener(new GaugeValueEndListener(this, value));
        valueAnimator.start();
    }

    /** Brings the pointer back to zero. */
    public void reset() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        isStopping = true;
        valueAnimator = ValueAnimator.ofFloat(currentValue, 0f);
        valueAnimator.setDuration(300L);
        valueAnimator.addUpdateListener(new AnimatorUpdateHandler(this, -1));
        valueAnimator.addListener(new GaugeResetListener(this, 0f));
        valueAnimator.start();
        valueText = "0";
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = trackPaint.getStrokeWidth();
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(arcRect, 135f, sweepAngle, false, trackPaint);
        float valueSweep = Math.min(sweepAngle, valueToAngle(currentValue) - 135f);
        if (valueSweep > 0) {
            canvas.drawArc(arcRect, 135f, valueSweep, false, progressPaint);
        }
        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        float radius = arcRect.width() / 2f - stroke * 1.5f;
        double rad = Math.toRadians(135f + pointerAngle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), pointerPaint);
        canvas.drawText(valueText == null ? "" : valueText, cx, cy + radius * 0.6f, valuePaint);
        canvas.drawText(unitText == null ? "" : unitText, cx, cy + radius * 0.6f + unitPaint.getTextSize() * 1.4f, unitPaint);
    }
}
