/*
 * Ad callback for BackToFrontLandingActivity. Both a() and onAdClosed() log and then call
 * afterShowAppOpenAd, so the activity continues on either path, while onAdShowed() only logs.
 */
package mainui;

import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontAppOpenAdCallback implements com.adtiny.core.d.k_2 {

    public final BackToFrontLandingActivity activity;

    public BackToFrontAppOpenAdCallback(BackToFrontLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        BackToFrontLandingActivity.LOG.error("on AppOpen ad fail to show", null);
        activity.afterShowAppOpenAd();
    }

    @Override
    public void onAdClosed() {
        BackToFrontLandingActivity.LOG.debug("on AppOpen ad closed");
        activity.afterShowAppOpenAd();
    }

    @Override
    public void onAdShowed() {
        // There is no hand-off here; the activity moves on only once a() or onAdClosed() runs.
        BackToFrontLandingActivity.LOG.debug("on AppOpen ad showed");
    }
}
