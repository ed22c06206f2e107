package com.alsato.security.main.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

/**
 * The big round button of the home pager: an icon on two breathing circles, with the used/total
 * storage text below. {@link #start()} runs the breathing animation; a click goes to the
 * {@link ClickListener}.
 */
public class PrimaryButton extends FrameLayout {

    /** Told when the button is clicked. */
    public interface ClickListener {
        void onClick(View v);
    }

    public final View outerCircleView;
    public final View innerCircleView;
    public final ImageView iconView;
    public final TextView sizeTextView;
    public AnimatorSet scaleAnimatorSet;
    public AnimatorSet innerAnimatorSet;
    public AnimatorSet outerAnimatorSet;
    public ClickListener primaryButtonListener;
    public int primaryColor = Color.WHITE;
    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public PrimaryButton(Context context) {
        this(context, null);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(180);
        outerCircleView = new View(context);
        outerCircleView.setBackground(circle(Color.argb(40, 255, 255, 255)));
        addView(outerCircleView, new LayoutParams(size, size, Gravity.CENTER));
        innerCircleView = new View(context);
        innerCircleView.setBackground(circle(Color.argb(70, 255, 255, 255)));
        addView(innerCircleView, new LayoutParams(dp(140), dp(140), Gravity.CENTER));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.img_vector_junk_scan_01);
        content.addView(iconView, new LinearLayout.LayoutParams(dp(56), dp(56)));
        sizeTextView = new TextView(context);
        sizeTextView.setTextColor(Color.WHITE);
        sizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        sizeTextView.setGravity(Gravity.CENTER);
        content.addView(sizeTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickListener listener = primaryButtonListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public void setPrimaryButtonListener(ClickListener listener) {
        this.primaryButtonListener = listener;
    }

    /** Tints the icon with the page's primary colour. */
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
        iconView.setColorFilter(color);
    }

    /** Starts the breathing animation of the circles and icon (restarting it if it runs). */
    public void start() {
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        if (innerAnimatorSet != null) {
            innerAnimatorSet.cancel();
        }
        if (outerAnimatorSet != null) {
            outerAnimatorSet.cancel();
        }
        scaleAnimatorSet = breathe(iconView, 1.0f, 1.08f, 900);
        innerAnimatorSet = breathe(innerCircleView, 1.0f, 1.1f, 1200);
        outerAnimatorSet = breathe(outerCircleView, 1.0f, 1.15f, 1500);
    }

    private static AnimatorSet breathe(View view, float from, float to, long duration) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, SCALE_X, from, to);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, SCALE_Y, from, to);
        for (ObjectAnimator animator : new ObjectAnimator[]{x, y}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(duration);
        set.start();
        return set;
    }
}
