/*
 * Interstitial ad callback for BackToFrontLandingActivity. Both a() and onAdClosed() log and call
 * afterShowAppOpenAd, the same hand-off the app-open callback makes, so the flow continues
 * whichever ad was used.
 */
package mainui;

import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontInterstitialAdCallback implements com.adtiny.core.d.l_2 {

    public final BackToFrontLandingActivity activity;

    public BackToFrontInterstitialAdCallback(BackToFrontLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        BackToFrontLandingActivity.LOG.error("Fail to show AppOpen interstitial ad", null);
        activity.afterShowAppOpenAd();
    }

    @Override
    public void onAdClosed() {
        BackToFrontLandingActivity.LOG.debug("on AppOpen interstitial ad closed");
        activity.afterShowAppOpenAd();
    }

    @Override
    public void onAdShowed() {
        // Only logs; nothing moves on until onAdClosed() or a() runs.
        BackToFrontLandingActivity.LOG.debug("On AppOpen interstitial ad showed");
    }
}
