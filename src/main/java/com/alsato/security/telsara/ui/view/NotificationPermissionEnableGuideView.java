package com.alsato.security.telsara.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

import guide.animation.ShowGuideAnimationRunnable;

/**
 * Overlay shown over the system notification-access settings: a text telling the user what to
 * switch on and a small animation of a finger sliding a switch on, repeated while running.
 */
public class NotificationPermissionEnableGuideView extends LinearLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final float density;
    public final TextView textView;
    public final FrameLayout slidingView;
    public final ToggleView toggleView;
    public ObjectAnimator translateAnimator;
    public ValueAnimator toggleAnimator;
    public AnimatorSet animatorSet;
    public boolean shouldAnimate = true;
    public boolean running;

    public NotificationPermissionEnableGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(android.R.color.white);
        textView = new TextView(context);
        textView.setTextSize(16);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slidingView = new FrameLayout(context);
        toggleView = new ToggleView(context);
        slidingView.addView(toggleView, new FrameLayout.LayoutParams((int) (48 * density), (int) (28 * density), Gravity.CENTER_VERTICAL));
        ImageView hand = new ImageView(context);
        hand.setImageResource(R.drawable.ic_vector_notification_cleaner);
        slidingView.addView(hand, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.BOTTOM));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (48 * density));
        lp.topMargin = padding;
        addView(slidingView, lp);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Starts the repeating switch animation. */
    public void startAnimation() {
        running = true;
        shouldAnimate = true;
        post(new ShowGuideAnimationRunnable(this));
    }

    /** Stops the current round of the animation. */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (!running) {
            shouldAnimate = false;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        shouldAnimate = false;
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            stopAnimation();
        }
    }
}
