package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Ends the screen check's palette fade-in: the palette counts as shown and taps work again.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public AnimationEndListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.paletteShown = true;
        activity.animating = false;
    }
}
