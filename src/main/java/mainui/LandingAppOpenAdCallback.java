/*
 * App-open ad callback for LandingActivity. Both a() and onAdClosed() log and call
 * onAfterAppOpenAd, so the landing flow goes on either way, while onAdShowed() only logs.
 */
package mainui;

import com.alsato.security.main.ui.activity.LandingActivity;

public final class LandingAppOpenAdCallback implements com.adtiny.core.d.k_2 {

    public final LandingActivity activity;

    public LandingAppOpenAdCallback(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LandingActivity.LOG.error("Fail to show app open ad", null);
        activity.onAfterAppOpenAd();
    }

    @Override
    public void onAdClosed() {
        LandingActivity.LOG.debug("on app open ad closed");
        activity.onAfterAppOpenAd();
    }

    @Override
    public void onAdShowed() {
        LandingActivity.LOG.debug("App open ad showed");
    }
}
