/*
 * When a stop animation ends, pins the gauge pointer to the stored target angle and clears both
 * the stopping and speed-animating flags, then requests a redraw.
 */
package app.animation;

import android.animation.Animator;

import com.alsato.security.networkspeed.ui.view.GaugeView;

public final class GaugeResetListener extends android.animation.AnimatorListenerAdapter
{
    public final GaugeView gaugeView;
    public final float targetValue;

    public GaugeResetListener(final GaugeView gaugeView, final float targetValue)
    {
        this.gaugeView = gaugeView;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        gaugeView.pointerAngle = targetValue;
        gaugeView.isStopping = false; // 完成停止动画
        gaugeView.isSpeedAnimating = false; // 重置速度动画标志
        // postInvalidate queues the redraw on the UI thread, so this works whichever thread ends
        // the animation.
        gaugeView.postInvalidate();
    }
}
