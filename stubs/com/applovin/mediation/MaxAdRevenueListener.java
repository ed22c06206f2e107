// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation;

/** Hears the revenue of a shown MAX ad. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
