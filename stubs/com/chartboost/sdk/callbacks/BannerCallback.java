// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; ads cache at once and show as a placeholder.
package com.chartboost.sdk.callbacks;

/** Hears the life of a Chartboost banner. */
public interface BannerCallback extends AdCallback {
}
