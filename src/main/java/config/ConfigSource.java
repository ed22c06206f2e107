package config;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.ConfigParser;

/**
 * Where {@link ConfigManager} takes its values from: the app's default values and the values last
 * received from remote config (remote wins), each stored under its full key ("section_name").
 * Being a {@link ConfigParser}, it also reads typed values out of the JSON-valued entries.
 */
public class ConfigSource extends ConfigParser {
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> remoteValues = new HashMap<>();
    private String versionId = "";

    public synchronized void putDefault(String fullKey, Object value) {
        if (fullKey != null) {
            defaults.put(fullKey, value);
        }
    }

    public synchronized void putDefaults(Map<String, ?> values) {
        if (values != null) {
            defaults.putAll(values);
        }
    }

    /** Replaces the remote values with the given ones (full key to value) and their version. */
    public synchronized void setRemoteValues(Map<String, ?> values, String versionId) {
        remoteValues.clear();
        if (values != null) {
            remoteValues.putAll(values);
        }
        this.versionId = versionId == null ? "" : versionId;
    }

    /** The value under fullKey: the remote one if any, else the default; null when neither is set. */
    public synchronized Object getValue(String fullKey) {
        Object value = remoteValues.get(fullKey);
        return value != null ? value : defaults.get(fullKey);
    }

    /** The value under fullKey as text; null when it is not set. */
    public String getRawValue(String fullKey) {
        Object value = getValue(fullKey);
        return value == null ? null : String.valueOf(value);
    }

    /** The version of the remote values in use; empty before any were received. */
    public synchronized String getVersionId() {
        return versionId;
    }
}
