package appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import config.ConfigManager;
import config.RemoteConfig;
import configkey.ConfigKey;
import logging.Logger2;
import remoteconfig.ConfigParams;
import remoteconfig.JsonConfig;

/**
 * Static helpers over {@link ConfigManager}: the keys of the app's own config values (section "app"),
 * the data-report config and a few settings read from preferences.
 */
public final class ConfigProvider {
    public static final Logger2 LOG = Logger2.create(ConfigProvider.class);
    public static final String APP_SECTION = "app";
    /** The "app" entry holding the data report settings (FeatureIds, PreferenceReportParameter, Interval ...). */
    public static final String DATA_REPORT_CONFIG = "DataReportConfig";

    private ConfigProvider() {
    }

    /** The key of the app's config value name. */
    public static ConfigKey getConfigKey(Context context, String name) {
        RemoteConfig.setAppContext(context);
        return new ConfigKey(APP_SECTION, name);
    }

    /** The data report config object, or null when the config has none. */
    public static JsonConfig getRemoteConfig() {
        return ConfigManager.getInstance().getJsonValue(APP_SECTION, DATA_REPORT_CONFIG, null);
    }

    public static ConfigParams getDataReportConfig() {
        JsonConfig config = getRemoteConfig();
        return config == null ? null : new ConfigParams(config.reader, config.data);
    }

    /** True when the secure browser's dark mode is switched on. */
    public static boolean shouldApplyDarkMode(Context context) {
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("is_dark_mode_enabled", false);
    }

    /** Logs a trace point at verbose level. */
    public static void trace(String point) {
        LOG.verbose("trace: " + point);
    }
}
