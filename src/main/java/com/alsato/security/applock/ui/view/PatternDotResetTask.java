/*
 * Runnable that shrinks a dot from the lock view's selected size back to its normal size, using
 * the view's own duration and interpolator and passing no end action.
 */
package com.alsato.security.applock.ui.view;

public final class PatternDotResetTask implements Runnable {
    public final PatternLockViewFixed patternLockView;
    public final PatternLockViewFixed.PatternDot dot;

    public PatternDotResetTask(PatternLockViewFixed patternLockView, PatternLockViewFixed.PatternDot dot) {
        this.patternLockView = patternLockView;
        this.dot = dot;
    }

    @Override
    public final void run() {
        PatternLockViewFixed lockView = this.patternLockView;
        lockView.startDotAnimation(lockView.dotSelectedSize, lockView.dotNormalSize,
                lockView.dotAnimationDuration, lockView.dotAnimationInterpolator, dot, null);
    }
}
