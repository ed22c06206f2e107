package cleananim;

import android.animation.ValueAnimator;
import android.view.View;

import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;

/**
 * Fades and scales the result of the clean screen in (the animator runs from 0 to 1).
 * kind 0: the ok icon and the completion view.
 */
public final class ResultUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleanEmptyFolderActivity activity;
    public final int kind;

    public ResultUpdateListener(CleanEmptyFolderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        View icon = activity.okIcon;
        if (icon != null) {
            icon.setScaleX(value);
            icon.setScaleY(value);
            icon.setAlpha(value);
        }
        if (activity.completeView != null) {
            activity.completeView.setAlpha(value);
        }
    }
}
