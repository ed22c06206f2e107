/*
 * Handles load outcomes for one rewarded ad request. A successful load resets the provider's retry
 * count, clears its loading flag and notifies each listener registered on the config. A failed
 * load clears the flag and schedules doLoadAd again through the retry policy.
 */
package app.ads;

import com.adtiny.core.AdHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;

import retry.RetryPolicy;

public final class RewardedAdLoadListener extends RewardedAdProvider.RewardedAdListenerBase {
    public final RewardedAdProvider provider;

    public RewardedAdLoadListener(RewardedAdProvider rewardedAdProvider) {
        provider = rewardedAdProvider;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        RewardedAdProvider.LOG.debug("==> onRewardedAdLoadSuccess");
        provider.retryPolicy.reset();
        provider.loading = false;

        ArrayList<AdHelper.AdListener2> listeners = provider.module.listeners;
        if (!listeners.isEmpty()) {
            for (AdHelper.AdListener2 adListener : listeners) {
                adListener.onRewardedAdLoaded();
            }
        }
    }

    @Override
    public void onAdLoadFailed(String s, final MaxError maxError) {
        RewardedAdProvider.LOG.debug("==> onRewardedAdLoadFailure, errorCode: " + maxError.getCode() + ", msg: " + maxError.getMessage());
        provider.loading = false;
        // The loading flag is cleared before the retry is scheduled, because doLoadAd skips the
        // request while loading is true.
        provider.retryPolicy.scheduleRetry(new RetryPolicy.RetryListener() {
            @Override
            public final void run() {
                provider.doLoadAd();
            }
        });
    }
}
