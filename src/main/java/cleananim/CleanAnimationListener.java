package cleananim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;

/**
 * After the intro frames of the cleaning animation, loops the rest of it until the cleaned count
 * animation cancels it.
 */
public final class CleanAnimationListener extends AnimatorListenerAdapter {
    public final CleanEmptyFolderActivity activity;
    public boolean looping;

    public CleanAnimationListener(CleanEmptyFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LottieAnimationView lottieView = activity.lottieView;
        if (looping || activity.isFinishing() || lottieView == null) {
            return;
        }
        looping = true;
        lottieView.removeAnimatorListener(this);
        lottieView.setMinFrame(16);
        lottieView.setMaxProgress(1.0f);
        lottieView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }
}
