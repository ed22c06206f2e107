// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; ads cache at once and show as a placeholder.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.ads.Ad;

/** Hears the life of a Chartboost ad; {@code error} is null on success. */
public interface AdCallback {
    void onAdLoaded(Ad ad, String error);

    void onAdShown(Ad ad, String error);

    void onAdClicked(Ad ad);

    void onImpressionRecorded(Ad ad);
}
