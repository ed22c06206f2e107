package cleananim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The junk cleaning animation: the broom icon sweeps to and fro while cleaning runs.
 */
public final class CleaningAnimationController {
    public final View target;
    public AnimatorSet animatorSet;

    public CleaningAnimationController(View target) {
        this.target = target;
    }

    public void start() {
        if (animatorSet != null) {
            return;
        }
        ObjectAnimator sweep = ObjectAnimator.ofFloat(target, View.ROTATION, -20f, 20f);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.setDuration(400);
        animatorSet = new AnimatorSet();
        animatorSet.play(sweep);
        animatorSet.start();
    }
}
