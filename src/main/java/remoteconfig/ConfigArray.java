package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array value of the remote config, read through a {@link ConfigReader}.
 */
public class ConfigArray {
    public final ConfigParser reader;
    public final JSONArray data;

    public ConfigArray(ConfigParser reader, JSONArray data) {
        this.reader = reader == null ? new ConfigParser() : reader;
        this.data = data == null ? new JSONArray() : data;
    }

    public int length() {
        return data.length();
    }

    /** The element at index as an object, or null when it is not one. */
    public ConfigObject getObject(int index) {
        JSONObject object = reader.converter.toJsonObject(data.opt(index));
        return object == null ? null : new JsonConfig(reader, object);
    }
}
