// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation;

/** The reward a MAX rewarded ad grants. */
public interface MaxReward {
    String getLabel();

    int getAmount();
}
