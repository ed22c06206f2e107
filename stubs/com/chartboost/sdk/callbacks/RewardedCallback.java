// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; ads cache at once and show as a placeholder.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Ad;

/** Hears the life of a Chartboost rewarded ad, its reward and its dismissal. */
public interface RewardedCallback extends AdCallback {
    void onAdDismiss(Ad ad);

    void onRewardEarned(Ad ad, int reward);
}
