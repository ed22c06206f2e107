/*
 * Animation listener that, once the bars' hide animation ends, records the outcome on the owning
 * BreakInAlertDetailActivity by writing its showBars and hidden fields.
 */
package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * 隐藏BreakInAlertDetailActivity的顶部和底部Bar的回调.
 */
public final class BreakInAlertDetailHideListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailHideListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both fields are written only here, so while the animation runs they keep their earlier
        // values.
        activity.showBars = false;
        activity.hidden = false;
    }
}
