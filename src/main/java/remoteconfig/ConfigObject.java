package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One JSON object of the remote config (a section value such as "ConfigTiny", or an element of a
 * config array) with the {@link ConfigReader} that reads typed values from it. {@link #parser} and
 * {@link #json} are the same reader and data under the names some callers use.
 */
public class ConfigObject {
    public final ConfigParser reader;
    public final JSONObject data;
    public final ConfigParser parser;
    public final JSONObject json;

    public ConfigObject(ConfigParser reader, JSONObject data) {
        this.reader = reader == null ? new ConfigParser() : reader;
        this.data = data == null ? new JSONObject() : data;
        this.parser = this.reader;
        this.json = this.data;
    }

    public Object getValue(String key) {
        return reader.getValue(key, data);
    }

    public String getString(String key, String defaultValue) {
        return reader.getString(data, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return reader.getBoolean(data, key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return reader.getLong(data, key, defaultValue);
    }

    /** getLong with the default first, the order some callers use. */
    public long getLong(long defaultValue, String key) {
        return reader.getLong(data, key, defaultValue);
    }

    /** The array under key, or null when there is none. */
    public ConfigArray getArray(String key) {
        JSONArray array = reader.getJsonArray(data, key);
        return array == null ? null : new ConfigArray(reader, array);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
