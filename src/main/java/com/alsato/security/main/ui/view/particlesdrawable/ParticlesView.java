package com.alsato.security.main.ui.view.particlesdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Drifting dots joined by faint lines when they are close: the home screen's background effect.
 * {@link #start()} runs the animation, {@link #stop()} halts it.
 */
public class ParticlesView extends View {
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public int density = 60;
    public float minRadius = 2f;
    public float maxRadius = 4f;
    public float[] x = new float[0];
    public float[] y = new float[0];
    public float[] dx = new float[0];
    public float[] dy = new float[0];
    public float[] radius = new float[0];
    public boolean running;

    public ParticlesView(Context context) {
        this(context, null);
    }

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1f);
    }

    public void setParticleColor(int color) {
        dotPaint.setColor(color);
        linePaint.setColor(color);
    }

    public void setParticleRadiusRange(float min, float max) {
        minRadius = Math.min(min, max);
        maxRadius = Math.max(min, max);
        resetParticles();
    }

    public void setLineThickness(float thickness) {
        linePaint.setStrokeWidth(thickness);
    }

    public void setDensity(int density) {
        this.density = Math.max(0, density);
        resetParticles();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetParticles();
    }

    private void resetParticles() {
        int n = density;
        x = new float[n];
        y = new float[n];
        dx = new float[n];
        dy = new float[n];
        radius = new float[n];
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        for (int i = 0; i < n; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            dx[i] = (random.nextFloat() - 0.5f) * 1.2f;
            dy[i] = (random.nextFloat() - 0.5f) * 1.2f;
            radius[i] = minRadius + random.nextFloat() * (maxRadius - minRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float maxDistance = Math.min(w, h) / 6f;
        int alpha = dotPaint.getAlpha();
        for (int i = 0; i < x.length; i++) {
            if (running) {
                x[i] += dx[i];
                y[i] += dy[i];
                if (x[i] < 0 || x[i] > w) {
                    dx[i] = -dx[i];
                }
                if (y[i] < 0 || y[i] > h) {
                    dy[i] = -dy[i];
                }
            }
            canvas.drawCircle(x[i], y[i], radius[i], dotPaint);
            for (int j = i + 1; j < x.length; j++) {
                float ddx = x[i] - x[j];
                float ddy = y[i] - y[j];
                float d = (float) Math.sqrt(ddx * ddx + ddy * ddy);
                if (d < maxDistance) {
                    linePaint.setAlpha((int) (alpha * 0.5f * (1f - d / maxDistance)));
                    canvas.drawLine(x[i], y[i], x[j], y[j], linePaint);
                }
            }
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
