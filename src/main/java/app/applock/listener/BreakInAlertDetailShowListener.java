/*
 * When the show animation ends, this sets showBars to true on the detail activity and clears its
 * hidden field, the counterpart of the hide listener.
 */
package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * 显示BreakInAlertDetailActivity的顶部和底部Bar的回调.
 */
public final class BreakInAlertDetailShowListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailShowListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled show animation still
        // leaves the bars marked as shown.
        activity.showBars = true;
        activity.hidden = false;
    }
}
