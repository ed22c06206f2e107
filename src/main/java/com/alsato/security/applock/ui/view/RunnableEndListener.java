/*
 * Runs the stored action when the animator ends, and skips it if the action is null.
 */
package com.alsato.security.applock.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableEndListener extends AnimatorListenerAdapter {

    public final Runnable endAction;

    /**
     * Only a PatternDotResetTask is accepted here, although the field is typed as any Runnable.
     */
    public RunnableEndListener(PatternDotResetTask endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Runnable action = this.endAction;
        if (action != null) {
            action.run();
        }
    }
}
