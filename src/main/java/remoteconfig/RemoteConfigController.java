package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import configkey.ConfigKey;
import logging.Logger2;
import config.ConfigSection;
import config.ConfigSource;
import config.RemoteConfig;

/**
 * The remote config core of the app ({@link config.ConfigManager} is its single instance). Serves typed values by section and name ("app" / "ScanJunkInEntryInterval")
 * or by {@link ConfigKey}: the value received from remote config if there is one, else the app's
 * default (see {@link ConfigSource}), else the default the caller passes.
 * <p>
 * Remote values come from the {@link RemoteSource} set by the app (the remote-config stand-in; no
 * server is called from here) through {@link #refresh()}, or through {@link #setRemoteValues}. The
 * last received values are kept in the "remote_config" preferences file and loaded again by
 * {@link #init(Context)}.
 */
public class RemoteConfigController extends RemoteConfig {
    public static final Logger2 LOG = Logger2.create(RemoteConfigController.class);
    public static final Logger2 logger = LOG;
    public static final String PREFS_NAME = "remote_config";
    private static final String KEY_VERSION_ID = "__version_id";

    /** Supplies the remote values (full key to value); the stand-in for the remote config server. */
    public interface RemoteSource {
        Map<String, ?> fetch(Context context) throws Exception;

        String getVersionId();
    }

    /** Told when remote values are ready or have changed. */
    public interface Listener {
        void onConfigRefreshed();
    }

    public final ConfigSource configSource = new ConfigSource();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile RemoteSource remoteSource;
    /** True once remote values were received (fetched or loaded from the last run). */
    public volatile boolean remoteConfigReady;
    /** True once the manager was initialised with a context. */
    public volatile boolean isReady;

    public RemoteConfigController() {
        super(PREFS_NAME);
    }

    /** Keeps the application context and loads the remote values saved by the last run. */
    public void init(Context context) {
        setAppContext(context);
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            Map<String, Object> saved = new HashMap<>(prefs.getAll());
            Object version = saved.remove(KEY_VERSION_ID);
            if (!saved.isEmpty()) {
                configSource.setRemoteValues(saved, version == null ? "" : String.valueOf(version));
                remoteConfigReady = true;
            }
        }
        isReady = true;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Sets the app's default values (full key to value). */
    public void setDefaults(Map<String, ?> defaults) {
        configSource.putDefaults(defaults);
    }

    public void putDefault(String section, String name, Object value) {
        configSource.putDefault(new ConfigKey(section, name).fullKey, value);
    }

    /** Takes new remote values (full key to value), keeps them for the next run and tells the listeners. */
    public void setRemoteValues(Map<String, ?> values, String versionId) {
        configSource.setRemoteValues(values, versionId);
        SharedPreferences prefs = getPreferences(null);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().clear();
            if (values != null) {
                for (Map.Entry<String, ?> entry : values.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            editor.putString(KEY_VERSION_ID, versionId == null ? "" : versionId);
            editor.apply();
        }
        remoteConfigReady = true;
        for (Listener listener : listeners) {
            listener.onConfigRefreshed();
        }
    }

    /**
     * Fetches the remote values from the remote source, if one is set. Returns true when new values
     * were taken; on failure the values in use stay.
     */
    public boolean refresh() {
        RemoteSource source = remoteSource;
        if (source == null) {
            LOG.debug("No remote source, keep the values in use");
            return false;
        }
        try {
            Map<String, ?> values = source.fetch(appContext);
            if (values == null) {
                return false;
            }
            setRemoteValues(values, source.getVersionId());
            LOG.info("==> onRemoteConfigRefreshed, version: " + configSource.getVersionId());
            return true;
        } catch (Exception e) {
            LOG.error("Fail to refresh remote config", e);
            return false;
        }
    }

    /** The full key text of section/name, for the forms that take a key text. */
    public String getKey(String section, String name) {
        return new ConfigKey(section, name).fullKey;
    }

    public ConfigKey buildKey(String section, String name) {
        return new ConfigKey(section, name);
    }

    public ConfigKey getConfigKey(String section, String name) {
        return new ConfigKey(section, name);
    }

    /** The value of key as text from the config source; null when it has none. */
    @Override
    public String getRawValue(ConfigKey key) {
        return key == null ? null : configSource.getRawValue(key.fullKey);
    }

    public String getRawValue(String section, String name) {
        return configSource.getRawValue(new ConfigKey(section, name).fullKey);
    }

    /** The full key text of section/name, for the forms that take a key text. */
    public String getString(String section, String name) {
        return new ConfigKey(section, name).fullKey;
    }

    public String getString(String section, String name, String defaultValue) {
        return getString(new ConfigKey(section, name), defaultValue);
    }

    public boolean getBoolean(String section, String name, boolean defaultValue) {
        return getBoolean(new ConfigKey(section, name), defaultValue);
    }

    public boolean getBooleanValue(String section, String name, boolean defaultValue) {
        return getBoolean(new ConfigKey(section, name), defaultValue);
    }

    /** getBoolean by full key text. */
    public boolean getBoolean(String fullKey, boolean defaultValue) {
        return getBoolean(new ConfigKey(null, fullKey), defaultValue);
    }

    public long getLong(String section, String name, long defaultValue) {
        return getLong(new ConfigKey(section, name), defaultValue);
    }

    /** getLong by full key text. */
    public long getLong(String fullKey, long defaultValue) {
        return getLong(new ConfigKey(null, fullKey), defaultValue);
    }

    public int getInt(String section, String name, int defaultValue) {
        return getInt(new ConfigKey(section, name), defaultValue);
    }

    public double getDouble(String section, String name, double defaultValue) {
        return getDouble(new ConfigKey(section, name), defaultValue);
    }

    /** The JSON array value of section/name, or null. */
    public JSONArray getArray(String section, String name) {
        return configSource.converter.toJsonArray(configSource.getValue(new ConfigKey(section, name).fullKey));
    }

    public JSONArray getArray(ConfigKey key) {
        return key == null ? null : configSource.converter.toJsonArray(configSource.getValue(key.fullKey));
    }

    public String[] toStringArray(JSONArray array) {
        return configSource.converter.toStringArray(array);
    }

    public String[] getStringArray(String section, String name, String[] defaultValue) {
        String[] values = toStringArray(getArray(section, name));
        return values == null ? defaultValue : values;
    }

    /** The JSON object value of key, read through the config source; defaultValue when there is none. */
    public JsonConfig getJsonValue(ConfigKey key, JsonConfig defaultValue) {
        JSONObject object = key == null ? null : configSource.converter.toJsonObject(configSource.getValue(key.fullKey));
        return object == null ? defaultValue : new JsonConfig(configSource, object);
    }

    public JsonConfig getJsonValue(String section, String name, JsonConfig defaultValue) {
        return getJsonValue(new ConfigKey(section, name), defaultValue);
    }

    public JsonConfig getJsonConfig(String section, String name, JsonConfig defaultValue) {
        return getJsonValue(new ConfigKey(section, name), defaultValue);
    }

    /** The JSON object value of key as a config section; defaultValue when there is none. */
    public ConfigSection getConfigObject(ConfigKey key, ConfigSection defaultValue) {
        JSONObject object = key == null ? null : configSource.converter.toJsonObject(configSource.getValue(key.fullKey));
        return object == null ? defaultValue : new ConfigSection(configSource, object);
    }

    public ConfigSection getConfigObject(String section, String name, ConfigSection defaultValue) {
        return getConfigObject(new ConfigKey(section, name), defaultValue);
    }
}
