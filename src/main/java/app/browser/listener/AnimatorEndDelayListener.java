/*
 * Animator listener that acts only when the animation ends. It then posts a
 * ScreenFollowUpRunnable, built with this listener and the code 12, on the activity's handler with
 * a 500 ms delay; the start, cancel and repeat callbacks do nothing.
 */
package app.browser.listener;

import android.animation.Animator;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class AnimatorEndDelayListener implements Animator.AnimatorListener
{
    public final WebBrowserActivity activity;

    public AnimatorEndDelayListener(WebBrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        activity.handler.postDelayed(new androidx.compose.ui.platform.ScreenFollowUpRunnable(this, 12), 500);
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
