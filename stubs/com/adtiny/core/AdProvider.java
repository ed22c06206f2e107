// Stand-in for the Adtiny ads SDK (com.adtiny.core): the ad network provider interface the app implements.
package com.adtiny.core;

import android.app.Activity;

import com.alsato.security.ads.AdsDebugActivity;

import ads.InitCallback;

/**
 * One ad network behind the ads manager (AdMob, MAX ...). The app's providers implement the
 * abstract methods; the other forms the callers use are defaults built on them.
 */
public interface AdProvider extends a_2 {
    /** Starts the network SDK; {@code callback} hears when it is done. */
    void initialize(InitCallback callback);

    void enableLog();

    void disableLog();

    AdHandlers.SplashProvider getSplashProvider();

    AdHandlers.AdLoader<?, ?, ?> getAdLoader();

    AdHandlers.InterstitialProvider getInterstitialProvider();

    AdHandlers.AppOpenProvider getAppOpenProvider();

    AdHandlers.BannerProvider getBannerProvider();

    AdHandlers.NativeProvider getNativeProvider();

    AdHandlers.RewardedProvider getRewardedProvider();

    /** Opens the network's debugger screen. */
    void launchDebugger(AdsDebugActivity activity);

    default void enableDebug() {
        enableLog();
    }

    default void disableDebug() {
        disableLog();
    }

    default void enableDebugMode() {
        enableLog();
    }

    default void disableDebugMode() {
        disableLog();
    }

    default AdHandlers.InterstitialProvider createInterstitialAd() {
        return getInterstitialProvider();
    }

    default AdHandlers.RewardedProvider createRewardedAd() {
        return getRewardedProvider();
    }

    default AdHandlers.NativeProvider createNativeAd() {
        return getNativeProvider();
    }

    default AdHandlers.BannerProvider createBannerAd() {
        return getBannerProvider();
    }

    /** The provider has no rewarded-interstitial handler of its own. */
    default Object createRewardedInterstitialAd() {
        return null;
    }

    /** The app-open ad is the provider's splash handler. */
    default AdHandlers.SplashProvider createAppOpenAd() {
        return getSplashProvider();
    }

    @Override
    default void k(Activity activity) {
        launchDebugger((AdsDebugActivity) activity);
    }

    /** Hears that the provider finished starting. */
    interface AdProviderCallback {
        void onInitComplete();
    }
}
