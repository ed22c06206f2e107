package com.alsato.security.junkclean.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cleananim.CleaningAnimationController;

/**
 * The picture shown while junk is cleaned: a turning ring around a sweeping broom.
 */
public class JunkCleaningView extends FrameLayout {
    public final RotateView rotateView;
    public final ImageView broomView;
    public final CleaningAnimationController cleaningAnimator;

    /** The turning ring; turns while isRotating is set. */
    public static final class RotateView extends View {
        public boolean isRotating;
        private float angle;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public RotateView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
            paint.setColor(0xCCFFFFFF);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
            canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, angle, 270, false, paint);
            if (isRotating) {
                angle = (angle + 6) % 360;
                postInvalidateOnAnimation();
            }
        }
    }

    public JunkCleaningView(Context context) {
        this(context, null);
    }

    public JunkCleaningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateView = new RotateView(context);
        addView(rotateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        broomView = new ImageView(context);
        broomView.setImageResource(android.R.drawable.ic_menu_delete);
        addView(broomView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        cleaningAnimator = new CleaningAnimationController(broomView);
    }
}
