package base.app.core.networkanalysis.ui.activity;

import android.view.View;

import com.alsato.security.networkanalysis.ui.activity.NetworkAnalysisMainActivity;

/**
 * Ends the landing preview of the network analysis screen: stops its animations and hides it.
 */
public final class PreviewEndRunnable implements Runnable {
    public final NetworkAnalysisMainActivity activity;

    public PreviewEndRunnable(NetworkAnalysisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.valueAnimator != null) {
            activity.valueAnimator.cancel();
        }
        if (activity.animationDrawable != null) {
            activity.animationDrawable.stop();
        }
        activity.circleGradientView.setShudWave(false);
        activity.previewView.setVisibility(View.GONE);
    }
}
