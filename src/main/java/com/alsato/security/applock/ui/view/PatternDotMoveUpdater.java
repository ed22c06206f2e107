/*
 * Moves a pattern dot in a straight line on each animation frame, storing the position in
 * animatedX and animatedY, then asks the lock view to redraw. The constructor takes startX, endX,
 * startY, endY in that order.
 */
package com.alsato.security.applock.ui.view;

import android.animation.ValueAnimator;

public final class PatternDotMoveUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final PatternLockViewFixed patternLockView;
    public final PatternLockViewFixed.PatternDot dot;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;

    public PatternDotMoveUpdater(PatternLockViewFixed patternLockView, PatternLockViewFixed.PatternDot dot, float startX,
                                 float endX, float startY, float endY) {
        this.patternLockView = patternLockView;
        this.dot = dot;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values for this cast. At t 0 the dot sits at the start
        // and at t 1 at the end; for example, startX 100 and endX 200 at t 0.25 give 125.
        float t = (Float) animation.getAnimatedValue();
        dot.animatedX = startX * (1 - t) + endX * t;
        dot.animatedY = startY * (1 - t) + endY * t;
        this.patternLockView.invalidate();
    }
}
