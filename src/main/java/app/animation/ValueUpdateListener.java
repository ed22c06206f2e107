/*
 * Routes animator frames to one of two targets chosen by type. Type 0 forwards the animator to
 * GaugeView.updateFromAnimator, and any other value casts the target to RateStarsDialog and sets
 * its rating bar to the animated Integer.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.alsato.security.networkspeed.ui.view.GaugeView;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * The target is cast on every update, so it must match the type given at construction or the
     * cast fails.
     */
    public final Object  target;
    public final int     type;

    public ValueUpdateListener(final Object target, final int type)
    {
        this.type   = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation)
    {
        switch (type) {
            case 0: {
                // 处理GaugeView的动画更新
                GaugeView.updateFromAnimator((GaugeView) target, animation);
            } break;

            default: {
                // 处理对话框的评分控件更新
                com.welvelix.common.ui.dialog.RateStarsDialog dialog =
                        (com.welvelix.common.ui.dialog.RateStarsDialog) target;
                // The animator must produce Integer values here, because a float animator would
                // fail this cast.
                dialog.ratingBar.setRating((Integer) animation.getAnimatedValue());
            } break;
        }
    }
}
