/*
 * Copies each animated value into the dot's scale and redraws the lock view; the animator must
 * produce Float values for the cast.
 */
package com.alsato.security.applock.ui.view;

import android.animation.ValueAnimator;

public final class PatternDotScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockViewFixed patternLockView;
    public final PatternLockViewFixed.PatternDot dot;

    public PatternDotScaleUpdater(PatternLockViewFixed patternLockView, PatternLockViewFixed.PatternDot dot) {
        this.patternLockView = patternLockView;
        this.dot = dot;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        dot.scale = scale;
        this.patternLockView.invalidate();
    }
}
