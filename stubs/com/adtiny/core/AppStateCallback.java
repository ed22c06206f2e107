// Stand-in for the Adtiny ads SDK (com.adtiny.core): tells the ads manager about foreground changes.
package com.adtiny.core;

/** Tells the ads manager when the app comes back to the foreground. */
public final class AppStateCallback implements AdsAppStateController.Callback {
    public final AdHelper adHelper;

    public AppStateCallback(AdHelper adHelper) {
        this.adHelper = adHelper;
        adHelper.syncAliases();
    }

    @Override
    public void onAppGoForeground() {
        adHelper.onAppGoForeground();
    }

    @Override
    public void onAppGoBackground() {
    }
}
