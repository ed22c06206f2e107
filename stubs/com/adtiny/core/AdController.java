// Stand-in for the Adtiny ads SDK (com.adtiny.core): another name of the ads manager facade.
package com.adtiny.core;

import android.content.Context;

/** The ads manager under another name; it passes every call to {@link AdHelper}. */
public final class AdController {
    private static final AdController INSTANCE = new AdController();

    public static AdController getInstance() {
        return INSTANCE;
    }

    public void showInterstitialAd(Context context, String scene, d.l_2 callback) {
        AdHelper.getInstance().showInterstitialAd(context, scene, callback);
    }
}
