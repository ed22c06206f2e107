/*
 * Adapts the Mobile Ads SDK to the AdProvider contract. The constructor builds one instance of
 * each format handler from the application and ads config, and the getters hand those instances to
 * callers. initialize starts the SDK and reports completion later through AdMobInitListener, not
 * on return. Logging cannot be switched programmatically, so both log switches only emit a
 * warning.
 */
package ads.appopen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsConfig;
import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.application.MainApplication;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;

import ads.InitCallback;
import logging.Logger2;

public final class AdMobProvider implements AdProvider {
    /**
     * Static so that AdMobInitListener can log initialization results through the same logger.
     */
    public static final Logger2 logger = Logger2.create(AdMobProvider.class);

    public final Context context;
    public final AdsConfig config;
    public final AdmobInterstitialProvider interstitialProvider;
    public final AdmobBannerProvider bannerProvider;
    public final AdmobOpenAdProvider appOpenProvider;
    public final NativeAdHolder nativeProvider;
    public final AdsInitializer rewardedProvider;
    public final AdmobAppOpenProvider splashProvider;

    public AdMobProvider(MainApplication application, AdsConfig adsConfig) {
        // Only the application context is stored here; each sub-provider receives the application
        // itself.
        context = application.getApplicationContext();
        config = adsConfig;
        interstitialProvider = new AdmobInterstitialProvider(application, adsConfig);
        bannerProvider = new AdmobBannerProvider(application, adsConfig);
        appOpenProvider = new AdmobOpenAdProvider(application, adsConfig);
        nativeProvider = new NativeAdHolder();
        rewardedProvider = new AdsInitializer(application);
        splashProvider = new AdmobAppOpenProvider(application, adsConfig);
    }

    @Override
    public final void initialize(@NonNull InitCallback initCallback) {
        logger.info("==> initialize");
        // Returns at once. The listener later receives the per-adapter status map and only then
        // calls the InitCallback.
        MobileAds.initialize(context, new AdMobInitListener(initCallback));
    }

    @Override
    public final void enableLog() {
        logger.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public final AdHandlers.SplashProvider getSplashProvider() {
        return splashProvider;
    }

    @Override
    public final AdHandlers.AdLoader<?, ?, ?> getAdLoader() {
        // Unlike the other getters, each call builds a fresh presenter from the config instead of
        // returning an instance built in the constructor.
        return new AdmobNativeAdPresenter(config);
    }

    @Override
    public final AdHandlers.InterstitialProvider getInterstitialProvider() {
        return interstitialProvider;
    }

    @Override
    public final AdHandlers.AppOpenProvider getAppOpenProvider() {
        return rewardedProvider;
    }

    @Override
    public final void disableLog() {
        logger.warn("Admob does not support disable log programmatically", null);
    }

    @Override
    public final AdHandlers.BannerProvider getBannerProvider() {
        return bannerProvider;
    }

    @Override
    public final AdHandlers.NativeProvider getNativeProvider() {
        return appOpenProvider;
    }

    @Override
    public final AdHandlers.RewardedProvider getRewardedProvider() {
        return nativeProvider;
    }

    @Override
    public final void launchDebugger(AdsDebugActivity activity) {
        // Opens the mediation test suite on top of the given debug activity.
        MediationTestSuite.launch(activity);
    }
}
