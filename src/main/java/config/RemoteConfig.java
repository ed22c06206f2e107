package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import configkey.ConfigKey;
import lib.platform.common.config.ConfigValues;

/**
 * A named store of config values kept in the SharedPreferences file of that name (for example
 * new RemoteConfig("main")), with typed get/put helpers in the argument orders the callers use.
 * {@link #getInstance()} is the app's remote config, {@link ConfigManager}, which is a RemoteConfig
 * whose keyed values come from its config source instead of a preferences file.
 */
public class RemoteConfig implements ConfigValues {
    /** Reads one config value out of a JSON entry. */
    public interface JsonValueReader {
        Object read(JSONObject object);
    }

    /** The application context, kept from the first context any config call receives (else the running Application is used). */
    public static volatile Context appContext;

    public final String name;

    public RemoteConfig(String name) {
        this.name = name;
    }

    public static ConfigManager getInstance() {
        return ConfigManager.getInstance();
    }

    public static void setAppContext(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public SharedPreferences getPreferences(Context context) {
        setAppContext(context);
        Context c = context != null ? context : appContext != null ? appContext : common.AppHandlers.application;
        return c == null ? null : c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPreferences(context);
        return prefs != null && prefs.edit().putBoolean(key, value).commit();
    }

    public long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    /** getLong with the default first, the order some callers use. */
    public long getLong(long defaultValue, Context context, String key) {
        return getLong(context, key, defaultValue);
    }

    public boolean putLong(Context context, String key, long value) {
        SharedPreferences prefs = getPreferences(context);
        return prefs != null && prefs.edit().putLong(key, value).commit();
    }

    /** putLong with the value first, the order some callers use. */
    public boolean putLong(long value, Context context, String key) {
        return putLong(context, key, value);
    }

    public int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    /** getInt with the default second, the order some callers use. */
    public int getInt(Context context, int defaultValue, String key) {
        return getInt(context, key, defaultValue);
    }

    public boolean putInt(Context context, String key, int value) {
        SharedPreferences prefs = getPreferences(context);
        return prefs != null && prefs.edit().putInt(key, value).commit();
    }

    /** putInt with the value second, the order some callers use. */
    public boolean putInt(Context context, int value, String key) {
        return putInt(context, key, value);
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = getPreferences(context);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = getPreferences(context);
        return prefs != null && prefs.edit().putString(key, value).commit();
    }

    public boolean remove(Context context, String key) {
        SharedPreferences prefs = getPreferences(context);
        return prefs != null && prefs.edit().remove(key).commit();
    }

    /** The key of section/name. */
    public ConfigKey getValue(String section, String name) {
        return new ConfigKey(section, name);
    }

    /** The value stored under key as text, or null. This store reads its preferences file. */
    public String getRawValue(ConfigKey key) {
        SharedPreferences prefs = getPreferences(null);
        if (prefs == null || key == null) {
            return null;
        }
        Object value = prefs.getAll().get(key.fullKey);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(ConfigKey key, String defaultValue) {
        String value = getRawValue(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        String value = getRawValue(key);
        if (value == null) {
            return defaultValue;
        }
        value = value.trim();
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
            return false;
        }
        return defaultValue;
    }

    public long getLong(ConfigKey key, long defaultValue) {
        return parseLong(getRawValue(key), defaultValue);
    }

    public int getInt(ConfigKey key, int defaultValue) {
        return (int) parseLong(getRawValue(key), defaultValue);
    }

    public double getDouble(ConfigKey key, double defaultValue) {
        String value = getRawValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Parses text as a whole number (a decimal text is truncated); defaultValue when it is not one. */
    public long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
