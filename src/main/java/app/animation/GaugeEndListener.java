/*
 * When the animation it listens to ends, sets the gauge's sweep angle to 270 and starts the stored
 * ValueAnimator, so one animation chains directly into the next.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.alsato.security.networkspeed.ui.view.GaugeView;

public final class GaugeEndListener extends android.animation.AnimatorListenerAdapter
{
    public final GaugeView gaugeView;
    public final ValueAnimator animator;

    public GaugeEndListener(final GaugeView gaugeView, final ValueAnimator animator)
    {
        this.gaugeView = gaugeView;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        gaugeView.sweepAngle = 270;
        animator.start();
    }
}
