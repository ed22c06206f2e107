package com.alsato.security.telsara.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A four-pointed star that twinkles (its paint's alpha is animated) on the notification cleaner
 * guide.
 */
public class ShiningStarView extends View {
    public final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();
    public ValueAnimator alphaAnimator;

    public ShiningStarView(Context context) {
        this(context, null);
    }

    public ShiningStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starPaint.setColor(Color.WHITE);
        starPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (alphaAnimator != null) {
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float inner = r / 4f;
        starPath.reset();
        starPath.moveTo(cx, cy - r);
        starPath.lineTo(cx + inner, cy - inner);
        starPath.lineTo(cx + r, cy);
        starPath.lineTo(cx + inner, cy + inner);
        starPath.lineTo(cx, cy + r);
        starPath.lineTo(cx - inner, cy + inner);
        starPath.lineTo(cx - r, cy);
        starPath.lineTo(cx - inner, cy - inner);
        starPath.close();
        canvas.drawPath(starPath, starPaint);
    }
}
