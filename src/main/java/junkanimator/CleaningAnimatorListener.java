package junkanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;

/**
 * End of the first part of the cleaning animation: once the cleaning result is in, the finish
 * part starts; otherwise it starts when the result arrives (updateElapsed).
 */
public final class CleaningAnimatorListener extends AnimatorListenerAdapter {
    public final CleanJunkActivity activity;

    public CleaningAnimatorListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.readyToFinish = true;
        if (activity.resultReceived) {
            activity.startFinishAnimation();
        }
    }
}
