/*
 * Reads ad settings from the shared ConfigManager under the "ads" group and turns them into small
 * immutable value objects or plain values. Each getter looks its key up again on every call, since
 * this class stores nothing between calls. Each getter also brings its own fallback: a default
 * object when the lookup returns null, or a literal default handed to the reader. Ad unit ids get
 * a built-in JSON block as the default passed to the lookup.
 */
package app.ui2;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigManager;
import remoteconfig.JsonConfig;

import logging.Logger2;

public final class AdsConfig {

    public static final Logger2 logger = Logger2.create(AdsConfig.class);

    @NonNull
    public static RetryConfig getRetryConfig() {
        final JsonConfig config = ConfigManager.getInstance().getJsonValue("ads", "ConfigTiny", null);
        // A null result means no config object came back; the no-argument RetryConfig then
        // supplies 500.
        if (config == null) {
            return new RetryConfig();
        }
        // 500 is handed to getLong along with the key, the same value the no-argument RetryConfig
        // uses, so both fallbacks agree.
        final long retryIntervalMillis = config.getLong(500, "retry_interval");
        return new RetryConfig(retryIntervalMillis);
    }

    /**
     * @noinspection DataFlowIssue
     */
    @NonNull
    public static AdUnitIds getAdUnitIds() {
        // Stays null if the JSON literal fails to parse, in which case the lookup below receives a
        // null default.
        JsonConfig defaultConfig = null;
        try {
            defaultConfig = new JsonConfig(
                    ConfigManager.getInstance().configSource,
                    new JSONObject("{\"mediation\": \"max\",\"interstitial\": \"YOUR_INTERSTITIAL_AD_UNIT_ID\",\"native\": \"YOUR_NATIVE_AD_UNIT_ID\",\"app_open\": \"YOUR_APP_OPEN_AD_UNIT_ID\",\"app_open_admob_fallback\": [    \"YOUR_ADMOB_APP_OPEN_FALLBACK_UNIT_ID_1\",    \"YOUR_ADMOB_APP_OPEN_FALLBACK_UNIT_ID_2\",    \"YOUR_ADMOB_APP_OPEN_FALLBACK_UNIT_ID_3\"],\"app_open_admob_always_fallback\": true}"));
        } catch (JSONException e) {
            // A parse failure is only logged, not rethrown, so the method still goes on to return
            // an AdUnitIds.
            logger.error(null, e);
        }

        // The parsed literal is passed as the fallback for the "UnitIds" key.
        final JsonConfig config = ConfigManager.getInstance().getJsonValue("ads", "UnitIds", defaultConfig);
        // Reached only if the lookup yields null; every id is then null and the always-fallback
        // flag is false.
        if (config == null) {
            return new AdUnitIds();
        }
        final String mediation = config.getString("mediation", null);
        final String interstitial = config.getString("interstitial", null);
        final String nativeUnitId = config.getString("native", null);
        final String appOpen = config.getString("app_open", null);
        final String appOpenAdmobFallback = config.getString("app_open_admob_fallback", null);
        // false is passed as the default, matching what the no-argument AdUnitIds holds.
        final boolean appOpenAdmobAlwaysFallback = config.getBoolean("app_open_admob_always_fallback", false);
        return new AdUnitIds(mediation, interstitial, nativeUnitId, appOpen, appOpenAdmobFallback, appOpenAdmobAlwaysFallback);
    }

    public static boolean isInterstitialForAppOpen() {
        return ConfigManager.getInstance().getBooleanValue("ads", "InterstitialForAppOpen", false);
    }

    public static long getLoadAppOpenAdDuration() {
        final ConfigManager configManager = ConfigManager.getInstance();
        final String rawValue = configManager.getRawValue("ads", "LoadAppOpenAdDuration");
        // The raw string is parsed by ConfigManager with 4000 supplied as the fallback value.
        return configManager.parseLong(rawValue, 4000);
    }

    /**
     * Retry interval produced by getRetryConfig; the field is final, so it cannot change once
     * built.
     */
    public static final class RetryConfig {
        public final long retryIntervalMillis;

        public RetryConfig() {
            retryIntervalMillis = 500;
        }

        public RetryConfig(long retryIntervalMillis) {
            this.retryIntervalMillis = retryIntervalMillis;
        }
    }

    /**
     * Unit ids produced by getAdUnitIds; the no-argument form is the all-null result used when no
     * config is found.
     */
    public static final class AdUnitIds {
        public final String mediation;
        public final String interstitial;
        public final String nativeUnitId;
        public final String appOpen;

        public final String appOpenAdmobFallback;

        public final boolean appOpenAdmobAlwaysFallback;

        public AdUnitIds() {
            mediation = null;
            interstitial = null;
            nativeUnitId = null;
            appOpen = null;
            appOpenAdmobFallback = null;
            appOpenAdmobAlwaysFallback = false;
        }

        public AdUnitIds(String mediation, String interstitial, String nativeUnitId, String appOpen, String appOpenAdmobFallback, boolean appOpenAdmobAlwaysFallback) {
            this.mediation = mediation;
            this.interstitial = interstitial;
            this.nativeUnitId = nativeUnitId;
            this.appOpen = appOpen;
            this.appOpenAdmobFallback = appOpenAdmobFallback;
            this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        }
    }
}
