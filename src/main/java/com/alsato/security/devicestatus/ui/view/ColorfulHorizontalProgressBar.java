package com.alsato.security.devicestatus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar (0 to 100) whose fill colour shows the level: green up to the
 * secondary boundary, orange up to the third boundary, red above it (defaults 60 and 80).
 */
public class ColorfulHorizontalProgressBar extends View {
    public static final int COLOR_NORMAL = 0xFF2ECC71;
    public static final int COLOR_WARNING = 0xFFFFA726;
    public static final int COLOR_DANGER = 0xFFEF5350;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int secondaryBoundary = 60;
    private int thirdBoundary = 80;

    public ColorfulHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ColorfulHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
    }

    public void setSecondaryBoundary(int boundary) {
        this.secondaryBoundary = boundary;
        invalidate();
    }

    public void setThirdBoundary(int boundary) {
        this.thirdBoundary = boundary;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** The fill colour for the current progress. */
    public int getProgressColor() {
        if (progress > thirdBoundary) {
            return COLOR_DANGER;
        }
        if (progress > secondaryBoundary) {
            return COLOR_WARNING;
        }
        return COLOR_NORMAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        fillPaint.setColor(getProgressColor());
        rect.set(0, 0, getWidth() * progress / 100f, h);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
