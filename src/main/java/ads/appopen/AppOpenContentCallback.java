/*
 * Handles the full-screen lifecycle of one shown app-open ad for AdmobAppOpenProvider. Each of
 * show, show failure and dismissal clears provider.appOpenAd, so isAdReady reports false.
 * Dismissal and show failure then call doLoadAd to fetch a replacement. Dismissal and showing also
 * notify the optional per-call ShowCallback and every listener in adsSettings.
 */
package ads.appopen;

import androidx.annotation.NonNull;

import com.adtiny.core.AdHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AdHelper.ShowCallback callback;
    public final AdmobAppOpenProvider provider;
    public final AppOpenAd ad;
    /**
     * Receives the scene string from showAd, and that scene is what listeners get in onAdShowed.
     */
    public final String adUnitId;

    public AppOpenContentCallback(final AdmobAppOpenProvider provider, final AdHelper.ShowCallback callback, final String adUnitId, final AppOpenAd ad) {
        this.provider = provider;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.ad = ad;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdReady() returns false.
        provider.appOpenAd = null;
        if (callback != null) {
            callback.onAdClosed();
        }
        // The reload runs after the caller's onAdClosed and before global listeners; doLoadAd may
        // still skip, for example when the app is in the background.
        provider.doLoadAd();

        ArrayList<AdHelper.AdListener> adListeners = provider.adsSettings.listeners;
        if (!adListeners.isEmpty()) {
            for (final AdHelper.AdListener adListener : adListeners) {
                adListener.onAdClosed();
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdmobAppOpenProvider.LOG.error("==> onAdFailedToShowFullScreenContent, errCode: " + adError.getCode() + ", msg: " + adError.getMessage(), null);
        // Set the reference to null so isAdReady() returns false.
        provider.appOpenAd = null;
        if (callback != null) {
            callback.onAdFailedToShow();
        }
        // A failed show discards the ad and immediately tries to load a fresh one; global
        // listeners are not told about the failure.
        provider.doLoadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobAppOpenProvider.LOG.debug("==> onAdShowedFullScreenContent, adUnitId: " + ad.getAdUnitId());
        // Set the reference to null so isAdReady() returns false.
        provider.appOpenAd = null;
        if (callback != null) {
            callback.onAdShowed();
        }
        ArrayList<AdHelper.AdListener> adListeners = provider.adsSettings.listeners;
        if (!adListeners.isEmpty()) {
            for (final AdHelper.AdListener adListener : adListeners) {
                adListener.onAdShowed(adUnitId);
            }
        }
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        AdmobAppOpenProvider.LOG.debug("==> onAdImpression");
    }
}
