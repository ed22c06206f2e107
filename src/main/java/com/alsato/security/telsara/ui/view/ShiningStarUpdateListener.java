package com.alsato.security.telsara.ui.view;

import android.animation.ValueAnimator;

/**
 * Applies the animated alpha (0 to 255) to the star and redraws it.
 */
public final class ShiningStarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShiningStarView view;

    public ShiningStarUpdateListener(ShiningStarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        view.starPaint.setAlpha((int) Math.max(0f, Math.min(255f, alpha)));
        view.invalidate();
    }
}
