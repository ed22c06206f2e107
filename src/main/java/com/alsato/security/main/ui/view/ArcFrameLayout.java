package com.alsato.security.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose bottom edge is an outward arc: its children are clipped to that shape. */
public class ArcFrameLayout extends FrameLayout {
    /** Height of the arc, in pixels. */
    public float arcHeight;
    private final Path clipPath = new Path();

    public ArcFrameLayout(Context context) {
        this(context, null);
    }

    public ArcFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcHeight = 40 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        float arc = Math.min(arcHeight, h / 2f);
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(w, h - arc);
        clipPath.arcTo(new RectF(0, h - 2 * arc, w, h), 0, 180, false);
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
