package com.welvelix.common.ad;

import com.adtiny.core.AdHelper;

import adsmodel.AdsType;

/** Whether the ad of a presenter (its scene name) may be shown, by the app's ads policy. */
public final class AdShowChecker {
    private AdShowChecker() {
    }

    public static boolean shouldShow(String adPresenterStr) {
        return adPresenterStr != null && AdHelper.getInstance().canShow(AdsType.AppOpen, adPresenterStr);
    }
}
