package lib.common.core.remoteconfig;

import configkey.ConfigKey;
import config.ConfigManager;

/**
 * Typed access to the app's remote config for the start-up code: reads go to the app's
 * {@link ConfigManager} (remote value, else default, else the caller's default). {@link #params} holds
 * the install facts the config was refreshed with.
 */
public class XConfig {
    private static volatile XConfig instance;

    public volatile RemoteConfigParams params;

    public static XConfig getInstance() {
        if (instance == null) {
            synchronized (XConfig.class) {
                if (instance == null) {
                    instance = new XConfig();
                }
            }
        }
        return instance;
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return getConfigManager().getBoolean(key, defaultValue);
    }

    public long getLong(ConfigKey key, long defaultValue) {
        return getConfigManager().getLong(key, defaultValue);
    }
}
