/*
 * Couples an Animator with a view shake. When the animator starts, the image view runs the shake
 * view animation. When it ends, the shake is cleared, the status bar takes the clean-complete
 * colour, and both clean result views become visible. Finally a DelayedStepRunnable with code 18
 * is posted to the result view.
 */
package app.browser.listener;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class ShakeAnimationListener implements Animator.AnimatorListener
{
    public final WebBrowserActivity activity;
    public final ImageView imageView;

    public ShakeAnimationListener(WebBrowserActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        Animation shakeAni = AnimationUtils.loadAnimation(activity, R.anim.shake);
        imageView.startAnimation(shakeAni);
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        imageView.clearAnimation();
        activity.getWindow().setStatusBarColor(
                activity.getResources().getColor(R.color.bg_browser_clean_complete_regular));
        ((WebBrowserActivity) activity).cleanResultBackgroundView.setVisibility(View.VISIBLE);
        ((WebBrowserActivity) activity).cleanResultView.setVisibility(View.VISIBLE);
        View cleanResultView = ((WebBrowserActivity) activity).cleanResultView;
        // Posting through the view queues the step to run after the current work on the UI thread,
        // once the result view has been made visible.
        cleanResultView.post(new androidx.core.widget.DelayedStepRunnable(cleanResultView, 18));
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }
}
