package com.alsato.security.networkanalysis.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

/**
 * A soft radial glow behind the network picture; while "wave" is on, rings spread out from the
 * centre.
 */
public class CircleGradientView extends View {
    public boolean shudWave;
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int color;

    public CircleGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShudWave(boolean shudWave) {
        this.shudWave = shudWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        glowPaint.setShader(new RadialGradient(cx, cy, radius, (color & 0x00FFFFFF) | 0x66000000,
                Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, glowPaint);
        if (shudWave) {
            float phase = (SystemClock.uptimeMillis() % 1500L) / 1500f;
            for (int i = 0; i < 3; i++) {
                float p = (phase + i / 3f) % 1f;
                ringPaint.setColor((color & 0x00FFFFFF) | ((int) ((1f - p) * 200) << 24));
                canvas.drawCircle(cx, cy, radius * p, ringPaint);
            }
            postInvalidateOnAnimation();
        }
    }
}
