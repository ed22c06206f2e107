package junkanimator;

import android.animation.ValueAnimator;

import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;

/**
 * Shows the cleaning progress (percent) during the finish animation.
 */
public final class FinishProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleanJunkActivity activity;

    public FinishProgressUpdateListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        int percent = value instanceof Number ? ((Number) value).intValue() : 0;
        activity.sizeText.setText(String.valueOf(percent));
    }
}
