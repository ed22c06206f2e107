package com.alsato.security.antivirus.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The single-app scan animation: the app icon inside two rings that turn in opposite directions
 * while the app is scanned.
 */
public class SpinSingleScanView extends FrameLayout {
    public final ImageView appIconView;
    public final ImageView outerRotateView;
    public final ImageView innerRotateView;
    public final RotateAnimation outerRotateAnimation;
    public final RotateAnimation innerRotateAnimation;

    public SpinSingleScanView(Context context) {
        this(context, null);
    }

    public SpinSingleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outerRotateView = ring(context, (int) (160 * density), (int) (3 * density));
        innerRotateView = ring(context, (int) (128 * density), (int) (2 * density));
        appIconView = new ImageView(context);
        int iconSize = (int) (64 * density);
        addView(outerRotateView, new LayoutParams((int) (160 * density), (int) (160 * density), Gravity.CENTER));
        addView(innerRotateView, new LayoutParams((int) (128 * density), (int) (128 * density), Gravity.CENTER));
        addView(appIconView, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        outerRotateAnimation = rotation(0f, 360f, 1200);
        innerRotateAnimation = rotation(360f, 0f, 900);
    }

    private static ImageView ring(Context context, int size, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        drawable.setStroke(stroke, 0xCCFFFFFF, 12f * stroke, 6f * stroke);
        ImageView view = new ImageView(context);
        view.setImageDrawable(drawable);
        return view;
    }

    private static RotateAnimation rotation(float from, float to, long duration) {
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
