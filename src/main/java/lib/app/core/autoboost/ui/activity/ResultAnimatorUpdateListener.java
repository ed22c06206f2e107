package lib.app.core.autoboost.ui.activity;

import android.animation.ValueAnimator;

import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;

/**
 * Fades and grows the auto boost result in (animated value 0 to 1) while the boosting animation
 * fades out.
 */
public class ResultAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AutoBoostActivity activity;

    public ResultAnimatorUpdateListener(AutoBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float scale = 0.5f + 0.5f * value;
        activity.okImage.setAlpha(value);
        activity.okImage.setScaleX(scale);
        activity.okImage.setScaleY(scale);
        activity.resultText.setAlpha(value);
        activity.freeSpaceText.setAlpha(value);
        activity.boostingView.setAlpha(1f - value);
    }
}
