/*
 * Interstitial ad callback for LandingActivity. Both a() and onAdClosed() log and call
 * onAfterAppOpenAd, the same hand-off LandingAppOpenAdCallback makes, while onAdShowed() only
 * logs.
 */
package mainui;

import com.alsato.security.main.ui.activity.LandingActivity;

public final class LandingInterstitialAdCallback implements com.adtiny.core.d.l_2 {

    public final LandingActivity activity;

    public LandingInterstitialAdCallback(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LandingActivity.LOG.error("Fail to show app open interstitial ad", null);
        activity.onAfterAppOpenAd();
    }

    @Override
    public void onAdClosed() {
        LandingActivity.LOG.debug("On app open interstitial ad closed");
        activity.onAfterAppOpenAd();
    }

    @Override
    public void onAdShowed() {
        LandingActivity.LOG.debug("App open interstitial ad showed");
    }
}
