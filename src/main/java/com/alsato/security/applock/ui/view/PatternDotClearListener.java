/*
 * When a pattern dot's animation ends, sets the dot's animator reference back to null, so the dot
 * no longer holds an animator that has finished.
 */
package com.alsato.security.applock.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PatternDotClearListener extends AnimatorListenerAdapter {

    public final PatternLockViewFixed.PatternDot dot;

    public PatternDotClearListener(PatternLockViewFixed.PatternDot dot) {
        this.dot = dot;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        dot.animator = null;
    }
}
