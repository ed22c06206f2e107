package com.alsato.security.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The disguise lock guide's demo: a finger mark that moves, step by step, to where the user must
 * long-press. Each step is one animator in {@link #animators}; currentIndex is -1 while stopped.
 */
public class TranslationView extends FrameLayout {
    public final ArrayList<Animator> animators = new ArrayList<>();
    public int currentIndex = -1;
    public boolean running;
    public boolean showing;
    private final View pointer;
    private int shadowColor;
    private final Paint shadowPaint = new Paint();

    public TranslationView(Context context) {
        this(context, null);
    }

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float d = getResources().getDisplayMetrics().density;
        pointer = new View(context);
        android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
        dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dot.setColor(0x99FFFFFF);
        pointer.setBackground(dot);
        addView(pointer, new LayoutParams((int) (40 * d), (int) (40 * d)));
        pointer.setVisibility(INVISIBLE);
        addStep(0f, 0f);
        addStep(0f, 120 * d);
        addStep(80 * d, 120 * d);
    }

    /** Adds a step that moves the finger mark to (x, y). */
    public final void addStep(float x, float y) {
        ObjectAnimator ax = ObjectAnimator.ofFloat(pointer, View.TRANSLATION_X, x);
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointer, View.TRANSLATION_Y, y);
        animator.setDuration(700);
        animator.addUpdateListener(a -> pointer.setTranslationX(x * a.getAnimatedFraction() + pointer.getTranslationX() * (1 - a.getAnimatedFraction())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showing = true;
                pointer.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!running) {
                    return;
                }
                int next = currentIndex + 1;
                if (next < animators.size()) {
                    currentIndex = next;
                    animators.get(next).start();
                } else {
                    running = false;
                    currentIndex = -1;
                }
            }
        });
        animators.add(animator);
        ax.setDuration(0);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    /** Stops the demo and hides the finger mark. */
    public void stop() {
        running = false;
        if (currentIndex >= 0 && currentIndex < animators.size()) {
            animators.get(currentIndex).cancel();
        }
        currentIndex = -1;
        hide();
    }

    public void hide() {
        showing = false;
        pointer.setVisibility(INVISIBLE);
        pointer.setTranslationX(0f);
        pointer.setTranslationY(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showing && shadowColor != 0) {
            shadowPaint.setColor(shadowColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        }
        super.onDraw(canvas);
    }
}
