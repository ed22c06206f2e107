package base.ads.interstitial;

import android.app.Activity;

import base.app.core.ads.holder.AdHolder;
import config.ConfigManager;
import logging.Logger2;

/**
 * Keeps the interstitial ad of the app: its unit (the "ads" / "InterstitialAdUnitId" config value,
 * with the "ads" / "DisabledScenes" list) and the loaded ad, if any. No ad network is reached from
 * here: {@link #load()} marks an ad as loaded for a configured unit, and showing one tells the
 * listener it was closed at once.
 */
public final class InterstitialAdManager {
    public static final Logger2 LOG = Logger2.create(InterstitialAdManager.class);
    private static volatile InterstitialAdManager instance;

    /** Told when the shown ad is closed. */
    public interface InterstitialAdListener {
        void onAdClosed();
    }

    public volatile AdUnit adUnit;
    public volatile AdInstance adInstance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /** Reads the unit from the config and holds an ad for it; false when no unit is configured. */
    public boolean load() {
        ConfigManager config = ConfigManager.getInstance();
        String unitId = config.getString("ads", "InterstitialAdUnitId", null);
        if (unitId == null || unitId.isEmpty()) {
            adUnit = null;
            adInstance = null;
            return false;
        }
        AdUnit unit = new AdUnit(unitId);
        String[] disabled = config.getStringArray("ads", "DisabledScenes", null);
        if (disabled != null) {
            java.util.Collections.addAll(unit.disabledScenes, disabled);
        }
        adUnit = unit;
        adInstance = new AdHolder(unitId);
        return true;
    }

    public boolean isAdReady() {
        return adInstance != null;
    }

    /** Shows the loaded ad for scene; false when none is ready or the scene is disabled. */
    public boolean showInterstitialAd(Activity activity, String scene, InterstitialAdListener listener) {
        AdUnit unit = adUnit;
        if (!isAdReady() || activity == null || (unit != null && unit.isSceneDisabled(scene))) {
            return false;
        }
        LOG.debug("Show interstitial ad, scene: " + scene);
        adInstance = null;
        if (listener != null) {
            listener.onAdClosed();
        }
        return true;
    }
}
