package lib.platform.common.config;

import configkey.ConfigKey;

/**
 * Typed access to config values by key; implemented by config.RemoteConfig and so by the app's
 * config.ConfigManager.
 */
public interface ConfigValues {
    String getString(ConfigKey key, String defaultValue);

    boolean getBoolean(ConfigKey key, boolean defaultValue);

    long getLong(ConfigKey key, long defaultValue);

    int getInt(ConfigKey key, int defaultValue);
}
