package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

/**
 * A flat horizontal progress bar: the view's background is the track, and the part
 * progress / max is filled with the foreground colour from the left (from the right in RTL).
 */
public class HorizontalProgressBar extends View {
    public int max = 100;
    public int progress;
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.foregroundPaint.setColor(ContextCompat.getColor(context, R.color.th_primary));
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.progress_background));
        }
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    public void setForegroundColor(int color) {
        this.foregroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(minHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.max <= 0) {
            return;
        }
        float fraction = Math.min(1f, this.progress / (float) this.max);
        float width = getWidth() * fraction;
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.drawRect(getWidth() - width, 0, getWidth(), getHeight(), this.foregroundPaint);
        } else {
            canvas.drawRect(0, 0, width, getHeight(), this.foregroundPaint);
        }
    }
}
