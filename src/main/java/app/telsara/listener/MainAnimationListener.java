/*
 * Animator listener for the main activity: on start it sets the activity's animationStarted flag,
 * and on end it schedules a ScreenUpdateRunnable, built with this listener and the value 10, to
 * run after 500 ms.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;

public final class MainAnimationListener extends AnimatorListenerAdapter {

    public final TelsaRaMainActivity activity;

    public MainAnimationListener(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator rotateAnim) {
        // The no-argument Handler binds to the current thread's looper, so the delayed runnable
        // runs on the thread that ended the animation.
        new Handler().postDelayed(new androidx.appcompat.widget.ScreenUpdateRunnable(this, 10), 500);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.animationStarted = true;
    }

}
