package com.welvelix.common.ad.presenter.callback;

/** Hears what happens to a splash ad: loaded (with the provider's name), failed, or clicked. */
public interface SplashAdListener {
    void onAdClicked();

    void onAdLoaded(String providerName);

    void onAdFailed();
}
