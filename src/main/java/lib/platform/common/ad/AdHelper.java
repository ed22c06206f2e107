package lib.platform.common.ad;

import org.json.JSONObject;

import config.ConfigManager;
import lib.platform.common.config.AdRemoteConfig;
import remoteconfig.JsonConfig;

/**
 * Ad settings read from the remote config entry "ads" / "AdRemoteConfig": per ad class, which
 * vendors are enabled ({"Native": {"Facebook": true}}), and further lists such as
 * "OnlyButtonClickableVendorList".
 */
public final class AdHelper {
    public static final String SECTION = "ads";
    public static final String KEY = "AdRemoteConfig";

    private AdHelper() {
    }

    /** The ads config, or null when the remote config has none. */
    public static AdRemoteConfig getRemoteConfig() {
        JsonConfig config = ConfigManager.getInstance().getJsonValue(SECTION, KEY, null);
        return config == null ? null : new AdRemoteConfig(config.reader, config.data);
    }

    /** Whether vendor is enabled for adClass; defaultValue when the config does not say. */
    public static boolean isVendorEnabled(String adClass, String vendor, boolean defaultValue) {
        AdRemoteConfig config = getRemoteConfig();
        if (config == null || adClass == null || vendor == null) {
            return defaultValue;
        }
        JSONObject perClass = config.configSource.getJsonObject(config.configData, adClass);
        if (perClass == null) {
            return defaultValue;
        }
        return config.configSource.getBoolean(perClass, vendor, defaultValue);
    }
}
