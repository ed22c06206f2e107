/*
 * Decides whether ads may show; AdManager installs it as the ad helper's settings. Pro users and
 * the "d_ads" preference block ads in both checks. The scene check also rejects scenes listed in
 * AdManager.disabledScenes. For interstitials it enforces a global interval and a per-scene
 * interval, read from the "ConfigTiny" object, against the close timestamps that AdEventListener
 * records.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.alsato.security.application.MainApplication;

import adbase.AdsSettings;
import adsmodel.AdsType;
import app.ui2.AdsConfig;
import config.ConfigManager;
import config.ConfigSection;
import premium.PremiumUtils;

public class AdShowChecker implements AdsSettings {
    public final Application application;
    public final AdManager adManager;

    public AdShowChecker(AdManager adManager, MainApplication application) {
        this.adManager = adManager;
        this.application = application;
    }

    @Override
    public boolean canShowAd(@NonNull AdsType adsType) {
        Context context = application;

        boolean result;
        if (!PremiumUtils.isPro(context)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            // Missing preferences count as ads allowed. Only "d_ads" set to true disables ads.
            result = sharedPreferences == null || !sharedPreferences.getBoolean("d_ads", false);
        } else {
            result = false;
        }
        if (result) {
            // App open ads are refused when the interstitial-for-app-open mode is on; other ad
            // types are unaffected.
            if (adsType == AdsType.AppOpen && AdsConfig.isInterstitialForAppOpen()) {
                // App open is intercepted when interstitial for app open is enabled
                result = false;
            }
        }
        return result;
    }
    
    @Override
    public boolean canShowAdInScene(@NonNull AdsType adsType, @NonNull String scene) {
        Context context = application;
        
        if (PremiumUtils.isPro(context)) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.getBoolean("d_ads", false)) {
            return false;
        }
        
        // Check if scene is disabled
        if (adManager.disabledScenes.contains(scene)) {
            AdManager.logger.info("Should not show ad, scene is disabled, scene: " + scene);
            return false;
        }

        // check Ads interval
        long now = SystemClock.elapsedRealtime();
        // Only interstitials are rate-limited; every other ad type that passes the checks above
        // returns true.
        if (adsType == AdsType.Interstitial) {
            // check interstitial global interval
            ConfigSection tinyConfig = ConfigManager.getInstance().getConfigObject("ads", "ConfigTiny", null);
            // A missing "ConfigTiny" object or key gives an interval of 0, and since elapsed time
            // is never negative, 0 never blocks. For example, interval 30000, last close 100000
            // and now 120000 gives 20000 passed, which is under 30000, so the ad is skipped.
            long interstitialInterval = tinyConfig == null ? 0L : tinyConfig.getLong(0L, "InterstitialInterval");
            if (now - adManager.lastInterstitialTime < interstitialInterval) {
                ConfigSection logConfig = ConfigManager.getInstance().getConfigObject("ads", "ConfigTiny", null);
                AdManager.logger.info("Skip show interstitial within global interval, " +
                        "interval: " + (logConfig != null ? logConfig.getLong(0L, "InterstitialInterval") : 0L) +
                        ", passed: " + (now - adManager.lastInterstitialTime) +
                        ", scene: " + scene);
                return false;
            }

            // check interstitial each-scene interval
            Long timestamp = adManager.lastSceneShowTimes.get(scene);
            // A scene that has never closed an interstitial skips the per-scene check and is
            // allowed at once.
            if (timestamp == null) {
                return true;
            }

            ConfigSection eachConfig = ConfigManager.getInstance().getConfigObject("ads", "ConfigTiny", null);
            long interstitialIntervalEach = eachConfig == null ? 0L : eachConfig.getLong(0L, "InterstitialIntervalEachScene");
            // The per-scene gap is checked after the global one, so both must have elapsed. With a
            // per-scene interval of 60000 and a scene last closed at 50000, a request at 90000
            // fails even if the global gap has passed.
            if (now - timestamp < interstitialIntervalEach) {
                ConfigSection logConfig = ConfigManager.getInstance().getConfigObject("ads", "ConfigTiny", null);
                AdManager.logger.info("Skip show interstitial within each interval, " +
                        "interval: " + (logConfig != null ? logConfig.getLong(0L, "InterstitialIntervalEachScene") : 0L) +
                        ", passed: " + (now - timestamp) +
                        ", scene: " + scene);
                return false;
            }
        }

        return true;
    }
}
