/*
 * Sets up the ad system once remote config is ready and keeps its policy lists in step with later
 * config refreshes. On the first ready call it builds the load config, picks an AdMob or default
 * provider by the mediation setting, and creates the ad objects. It also wires app-state, network
 * and activity tracking, starts the ad SDKs and preloads an app open ad. Its public sets and
 * timestamps are the shared state that AdEventListener writes and AdShowChecker reads. The
 * blacklist, whitelist and disabled scenes are reloaded from the "ads" config section on both the
 * ready and refresh calls.
 */
package app.ads2;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adtiny.core.ActivityTracker;
import com.adtiny.core.AdHelper;
import com.adtiny.core.AdProvider;
import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AppStateCallback;
import com.adtiny.core.NetworkCallback;
import com.facebook.ads.AudienceNetworkAds;
import com.alsato.security.application.MainApplication;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;
import com.tapjoy.Tapjoy;

import adbase.AdLoadConfig;
import ads.AdProviderFactory;
import ads.InitCallback;
import adrevenue.RevenueReporter;
import ads.appopen.AdMobProvider;
import ads.appopen.AdMobProviderFactory;
import ads.appopen.TrackerCallback;
import app.ads.DefaultAdProvider;
import app.ads.DefaultProviderFactory;
import app.ui2.AdsConfig;
import logging.Logger2;
import config.ConfigManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AdManager extends AppLifecycleAdapter {
    public static final Logger2 logger = Logger2.create(AdManager.class);

    /**
     * Main-thread handler that AdEventListener uses to post revenue toasts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Filled only from remote config. On the ready call entries are added to what is already
     * there; on refresh the set is replaced when the remote array is present.
     */
    public final HashSet<String> appOpenBlacklist = new HashSet<>();
    public final ActivityWhitelist appOpenWhitelist = new ActivityWhitelist();
    public final HashSet<String> disabledScenes = new HashSet<>();

    /**
     * Elapsed-realtime of the last interstitial close. It starts at 0, so the first
     * global-interval check compares against time since boot and is skipped only if the device
     * booted within the interval.
     */
    public long lastInterstitialTime = 0;
    /**
     * Scene name mapped to the elapsed-realtime of that scene's last interstitial close. A scene
     * missing from the map passes the per-scene check at once.
     */
    public final HashMap<String, Long> lastSceneShowTimes = new HashMap<>();

    /**
     * Each construction adds another AdRevenueTracker to the shared reporter, so creating two
     * managers would report each revenue event twice.
     */
    public AdManager() {
        if (RevenueReporter.instance == null) {
            synchronized (RevenueReporter.class) {
                if (RevenueReporter.instance == null) {
                    RevenueReporter.instance = new RevenueReporter();
                }
            }
        }
        RevenueReporter revenueReporter = RevenueReporter.instance;
        revenueReporter.listeners.add(new AdRevenueTracker());
    }

    /**
     * The retry interval is reused as the load timeout, with a floor for non-positive values. For
     * example, a retryIntervalMillis of 0 or -1 gives 500, and 3000 stays 3000.
     */
    public static AdLoadConfig buildAdConfig(AdsConfig.AdUnitIds unitIds, AdsConfig.RetryConfig retryConfig) {
        long loadTimeoutMillis = retryConfig.retryIntervalMillis;
        if (loadTimeoutMillis <= 0) {
            loadTimeoutMillis = 500;
        }

        return new AdLoadConfig(unitIds.interstitial, unitIds.nativeUnitId, unitIds.appOpen, unitIds.appOpenAdmobFallback, unitIds.appOpenAdmobAlwaysFallback, BackToFrontLandingActivity.class, loadTimeoutMillis);
    }

    @Override
    public void onRemoteConfigReady(MainApplication appContext) {
        logger.info("==> onRemoteConfigReady");

        AdHelper adHelper = AdHelper.getInstance();
        
        // All SDK and provider setup is skipped when the helper is already initialized. The list
        // reloads below still run either way.
        if (!adHelper.initialized) {
            AdShowChecker adShowChecker = new AdShowChecker(this, appContext);

            // Build ad configuration from remote config
            AdsConfig.AdUnitIds adUnitIds = AdsConfig.getAdUnitIds();
            AdsConfig.RetryConfig retryConfig = AdsConfig.getRetryConfig();
            
            AdLoadConfig adConfig = buildAdConfig(adUnitIds, retryConfig);
            
            // Determine which factory to use based on mediation setting
            AdProviderFactory adProviderFactory;
            // The comparison ignores case and is called on the literal, so "AdMob" selects AdMob
            // and a null or other value selects the default factory.
            if ("admob".equalsIgnoreCase(adUnitIds.mediation)) {
                adProviderFactory = new AdMobProviderFactory();
            } else {
                adProviderFactory = new DefaultProviderFactory();
            }

            AdHelper.logger.debug("==> initialize, " + adConfig);
            // Config, provider and settings are assigned before the ad objects are created,
            // because the create calls go through the provider assigned here.
            adHelper.adLoadConfig = adConfig;
            AdProvider adProvider = adHelper.adProvider = adProviderFactory.create(appContext, adHelper.listenerDispatcher);
            adHelper.adsSettings = adShowChecker;
            adHelper.interstitialAd = adProvider.createInterstitialAd();
            adHelper.rewardedAd = adHelper.adProvider.createRewardedAd();
            adHelper.nativeAd = adHelper.adProvider.createNativeAd();
            adHelper.bannerAd = adHelper.adProvider.createBannerAd();
            adHelper.adProvider.createRewardedInterstitialAd();
            adHelper.appOpenAd = adHelper.adProvider.createAppOpenAd();
            // The rewarded-interstitial object is created but not kept in a field.
            AdsAppStateController.getInstance().callbacks.add(new AppStateCallback(adHelper));

            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService("connectivity");
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            try {
                // A failed network-callback registration is logged and setup goes on without
                // network-change notifications.
                connectivityManager.registerNetworkCallback(networkRequest, new NetworkCallback(adHelper));
            } catch (Exception e) {
                AdHelper.logger.error(null, e);
            }

            // Captured before any SDK starts, then handed to InitCallback along with the helper.
            long startTime = SystemClock.elapsedRealtime();
            // The cast holds because adsSettings was set to an AdShowChecker just above.
            Application application = ((AdShowChecker) adHelper.adsSettings).application;
            AudienceNetworkAds.initialize(application);
            String tapjoySdkKey = ConfigManager.getInstance().getString("ads", "TapjoySdkKey", null);
            // Tapjoy is connected only when a non-empty "TapjoySdkKey" is configured;
            // TextUtils.isEmpty also treats null as empty.
            if (!TextUtils.isEmpty(tapjoySdkKey)) {
                Tapjoy.connect(application, tapjoySdkKey, null, new TapjoyConnectListener());
            }
            adHelper.adProvider.initialize(new InitCallback(adHelper, startTime));

            ActivityTracker activityTracker = ActivityTracker.getInstance();
            appContext.registerActivityLifecycleCallbacks(activityTracker);
            AdsAppStateController.getInstance().callbacks.add(activityTracker);
            // The TrackerCallback is set after the tracker is registered both for activity
            // lifecycle and for app-state callbacks.
            ActivityTracker.getInstance().callback = new TrackerCallback(adHelper, 1);

            // Debug mode follows the log level
            if (Logger2.logLevel <= 2) {
                adHelper.adProvider.enableDebugMode();
            } else {
                adHelper.adProvider.disableDebugMode();
            }
            // The app open ad is preloaded right after the provider's initialize call is issued.
            adHelper.appOpenAd.loadAd();

            adHelper.listenerDispatcher.listeners.add(new AdEventListener(this, appContext));
        }
        
        // Load ad blacklist from remote config
        ConfigManager configManager = ConfigManager.getInstance();
        // Here remote entries are only added, never cleared, and a null array leaves the set
        // unchanged.
        String[] blacklistArray = configManager.toStringArray(configManager.getArray("ads", "AppOpenAdBlacklist"));
        if (blacklistArray != null) {
            appOpenBlacklist.addAll(Arrays.asList(blacklistArray));
        }
        
        // Load ad whitelist from remote config
        ConfigManager configWhitelistManager = ConfigManager.getInstance();
        String[] whitelistArray = configWhitelistManager.toStringArray(configWhitelistManager.getArray("ads", "AppOpenAdWhitelist"));
        if (whitelistArray != null) {
            // Remote whitelist entries are added on top of the defaults the set was built with.
            appOpenWhitelist.addAll(Arrays.asList(whitelistArray));
        }
        
        // Load disabled scenes from remote config
        ConfigManager configDisabledManager = ConfigManager.getInstance();
        String[] disabledArray = configDisabledManager.toStringArray(configDisabledManager.getArray("ads", "DisabledScenes"));
        // A non-null array replaces the whole set, so an empty array enables every scene again;
        // null keeps the previous scenes.
        if (disabledArray != null) {
            disabledScenes.clear();
            disabledScenes.addAll(Arrays.asList(disabledArray));
        }
    }
    
    @Override
    public void onRemoteConfigRefreshed() {
        logger.info("==> onRemoteConfigRefreshed");

        AdsConfig.AdUnitIds adUnitIds = AdsConfig.getAdUnitIds();
        AdsConfig.RetryConfig retryConfig = AdsConfig.getRetryConfig();

        AdHelper adHelper = AdHelper.getInstance();
        AdProvider adProvider = adHelper.adProvider;

        // Update the ad config only when the provider family (AdMob vs Default) is unchanged
        boolean sameFamily =
                ("admob".equalsIgnoreCase(adUnitIds.mediation) && adProvider instanceof AdMobProvider) ||
                        (!"admob".equalsIgnoreCase(adUnitIds.mediation) && adProvider instanceof DefaultAdProvider);

        if (sameFamily) {
            adHelper.adLoadConfig = buildAdConfig(adUnitIds, retryConfig);
        }

        /// Reload ad blacklist
        ConfigManager configManager = ConfigManager.getInstance();
        String[] blacklistArray = configManager.toStringArray(configManager.getArray("ads", "AppOpenAdBlacklist"));
        if (blacklistArray != null) {
            appOpenBlacklist.clear();
            appOpenBlacklist.addAll(Arrays.asList(blacklistArray));
        }
        
        // Reload ad whitelist
        ConfigManager configWhitelistManager = ConfigManager.getInstance();
        String[] whitelistArray = configWhitelistManager.toStringArray(configWhitelistManager.getArray("ads", "AppOpenAdWhitelist"));
        if (whitelistArray != null) {
            appOpenWhitelist.clear();
            // The set is rebuilt as defaults plus the remote list, so remote entries dropped from
            // config are removed while the defaults stay. A null array leaves the current set
            // untouched.
            appOpenWhitelist.addAll(new ActivityWhitelist());
            appOpenWhitelist.addAll(Arrays.asList(whitelistArray));
        }
        
        // Reload disabled scenes
        ConfigManager configDisabledManager = ConfigManager.getInstance();
        String[] disabledArray = configDisabledManager.toStringArray(configDisabledManager.getArray("ads", "DisabledScenes"));
        if (disabledArray != null) {
            disabledScenes.clear();
            disabledScenes.addAll(Arrays.asList(disabledArray));
        }
    }
}
