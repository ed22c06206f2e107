package animlistener;

import android.animation.ValueAnimator;

import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;

/**
 * Paints the clean screen's background with the animated colour.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleanJunkActivity activity;
    public final int kind;

    public ColorUpdateListener(CleanJunkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (Integer) animation.getAnimatedValue();
        activity.bgView.setColors(color, color);
        activity.getWindow().setStatusBarColor(color);
    }
}
