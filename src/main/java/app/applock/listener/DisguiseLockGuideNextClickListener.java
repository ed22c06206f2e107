/*
 * Next button on the disguise lock guide. A click while the TranslationView's running field is
 * true only stops the animation, and a click when it is false closes the guide, so closing during
 * playback takes two clicks.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;
import com.alsato.security.common.ui.view.TranslationView;

public final class DisguiseLockGuideNextClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideNextClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslationView translationView = activity.translationView;
        boolean running = translationView.running;
        if (running) {
            translationView.stop();
        } else {
            activity.finish();
        }
    }
}
