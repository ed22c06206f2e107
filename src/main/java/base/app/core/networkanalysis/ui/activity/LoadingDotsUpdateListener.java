package base.app.core.networkanalysis.ui.activity;

import android.animation.ValueAnimator;

import com.alsato.security.networkanalysis.ui.activity.NetworkAnalysisMainActivity;

/**
 * Cycles the loading dots after the preview's description while the analysis preview plays.
 */
public final class LoadingDotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NetworkAnalysisMainActivity activity;

    public LoadingDotsUpdateListener(NetworkAnalysisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int index = (Integer) animation.getAnimatedValue();
        String[] dots = NetworkAnalysisMainActivity.LOADING_DOTS;
        if (activity.descView != null) {
            activity.descView.setText(activity.getString(com.alsato.security.antivirus.R.string.desc_fetch_speed)
                    + dots[Math.min(Math.max(index, 0), dots.length - 1)]);
        }
    }
}
