package com.alsato.security.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The start button of the engine set-up screen: its background fills from left to right with the progress (0 to 100). */
public class InitEngineProgressButton extends AppCompatTextView {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;

    public InitEngineProgressButton(Context context) {
        this(context, null);
    }

    public InitEngineProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.argb(90, 255, 255, 255));
        setGravity(Gravity.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
