/*
 * Start button for the guide's translation animation, which starts the sequence from its first
 * animator when idle and stops it otherwise.
 */
package app.applock.listener;

import android.animation.ObjectAnimator;
import android.view.View;

import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;
import com.alsato.security.common.ui.view.TranslationView;

public final class DisguiseLockGuideStartClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideStartClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslationView translationView = activity.translationView;
        int currentIndex = translationView.currentIndex;
        // It starts only when currentIndex is -1. It sets running and index 0 itself before
        // starting animators.get(0), so a second click sees index 0 and stops the animation
        // instead of starting it again.
        if (currentIndex == -1) {
            translationView.running = true;
            translationView.currentIndex = 0;
            ((ObjectAnimator) translationView.animators.get(0)).start();
        } else {
            translationView.stop();
        }
    }
}
