package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;

/**
 * End of the screen check's fade-out: the controls are gone, the check colour fills the whole
 * screen (full-screen window) and taps are taken again.
 */
public final class MainViewHideListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public MainViewHideListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.mainShown = false;
        activity.animating = false;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
