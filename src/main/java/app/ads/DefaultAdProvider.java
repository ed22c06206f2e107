package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsConfig;
import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.application.MainApplication;

import ads.InitCallback;
import ads.appopen.AdmobAppOpenProvider;
import ads.appopen.AdmobBannerProvider;
import ads.appopen.AdmobNativeAdPresenter;
import ads.appopen.AdmobOpenAdProvider;
import ads.appopen.AdsInitializer;
import logging.Logger2;
import max.AdRevenueConfig;

/**
 * The ad provider of the default mediation (AppLovin MAX): MAX interstitials and rewarded ads,
 * with AdMob serving app-open ads (the fallback units), banners and native ads. The MAX SDK has no
 * network here; starting it completes at once.
 */
public final class DefaultAdProvider implements AdProvider {
    public static final Logger2 logger = new Logger2("MaxAdProvider");

    public final Context context;
    public final AdsConfig config;
    public final AdRevenueConfig interstitialProvider;
    public final RewardedAdProvider rewardedProvider;
    public final AdmobAppOpenProvider splashProvider;
    public final AdsInitializer appOpenProvider;
    public final AdmobBannerProvider bannerProvider;
    public final AdmobOpenAdProvider nativeProvider;
    public boolean logEnabled;

    public DefaultAdProvider(MainApplication application, AdsConfig config) {
        this.context = application.getApplicationContext();
        this.config = config;
        interstitialProvider = new AdRevenueConfig(application, config);
        rewardedProvider = new RewardedAdProvider(config);
        splashProvider = new AdmobAppOpenProvider(application, config);
        appOpenProvider = new AdsInitializer(application);
        bannerProvider = new AdmobBannerProvider(application, config);
        nativeProvider = new AdmobOpenAdProvider(application, config);
    }

    @Override
    public void initialize(InitCallback callback) {
        logger.info("==> initialize");
        new Handler(Looper.getMainLooper()).post(callback::onInitComplete);
    }

    @Override
    public void enableLog() {
        logEnabled = true;
    }

    @Override
    public void disableLog() {
        logEnabled = false;
    }

    @Override
    public AdHandlers.SplashProvider getSplashProvider() {
        return splashProvider;
    }

    @Override
    public AdHandlers.AdLoader<?, ?, ?> getAdLoader() {
        return new AdmobNativeAdPresenter(config);
    }

    @Override
    public AdHandlers.InterstitialProvider getInterstitialProvider() {
        return interstitialProvider;
    }

    @Override
    public AdHandlers.AppOpenProvider getAppOpenProvider() {
        return appOpenProvider;
    }

    @Override
    public AdHandlers.BannerProvider getBannerProvider() {
        return bannerProvider;
    }

    @Override
    public AdHandlers.NativeProvider getNativeProvider() {
        return nativeProvider;
    }

    @Override
    public AdHandlers.RewardedProvider getRewardedProvider() {
        return rewardedProvider;
    }

    /** The MAX mediation debugger is not in this build: the screen says so. */
    @Override
    public void launchDebugger(AdsDebugActivity activity) {
        Toast.makeText(activity, "MAX mediation debugger is not available", Toast.LENGTH_SHORT).show();
    }
}
