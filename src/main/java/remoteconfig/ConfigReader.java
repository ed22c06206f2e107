package remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads typed values out of config JSON. Remote config values arrive as text, so a value that is a
 * JSON array or object written as a string is parsed on the way out; {@link #converter} does the
 * conversions.
 */
public class ConfigReader {
    public final Converter converter = new Converter();
    /** The same converter under its other name. */
    public final Converter valueParser = converter;

    /** Conversions between config text, JSON and Java values. */
    public static class Converter {
        public String[] toStringArray(JSONArray array) {
            if (array == null) {
                return null;
            }
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                Object item = array.opt(i);
                result[i] = item == null || item == JSONObject.NULL ? null : String.valueOf(item);
            }
            return result;
        }

        public JSONArray toJsonArray(Object value) {
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (text.startsWith("[")) {
                    try {
                        return new JSONArray(text);
                    } catch (JSONException e) {
                        return null;
                    }
                }
            }
            return null;
        }

        public JSONObject toJsonObject(Object value) {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                if (text.startsWith("{")) {
                    try {
                        return new JSONObject(text);
                    } catch (JSONException e) {
                        return null;
                    }
                }
            }
            return null;
        }

        public long parseLong(Object value, long defaultValue) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value instanceof String) {
                try {
                    return Long.parseLong(((String) value).trim());
                } catch (NumberFormatException e) {
                    try {
                        return (long) Double.parseDouble(((String) value).trim());
                    } catch (NumberFormatException e2) {
                        return defaultValue;
                    }
                }
            }
            return defaultValue;
        }

        public boolean toBoolean(Object value, boolean defaultValue) {
            return parseBoolean(value, defaultValue);
        }

        public boolean parseBoolean(Object value, boolean defaultValue) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                    return true;
                }
                if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                    return false;
                }
            }
            return defaultValue;
        }
    }

    /** The raw value under key in data, a JSON array/object when the text holds one; null when absent. */
    public Object getValue(String key, JSONObject data) {
        if (data == null || key == null) {
            return null;
        }
        Object value = data.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String) {
            Object json = converter.toJsonArray(value);
            if (json == null) {
                json = converter.toJsonObject(value);
            }
            if (json != null) {
                return json;
            }
        }
        return value;
    }

    /** The raw value found by following path (object keys) from data; null when any step is missing. */
    public Object getValue(JSONObject data, String[] path) {
        if (data == null || path == null || path.length == 0) {
            return null;
        }
        JSONObject current = data;
        for (int i = 0; i < path.length - 1; i++) {
            current = converter.toJsonObject(getValue(path[i], current));
            if (current == null) {
                return null;
            }
        }
        return getValue(path[path.length - 1], current);
    }

    public String getString(JSONObject data, String key, String defaultValue) {
        if (data == null || key == null || !data.has(key) || data.isNull(key)) {
            return defaultValue;
        }
        return String.valueOf(data.opt(key));
    }

    public long getLong(JSONObject data, String key, long defaultValue) {
        return converter.parseLong(getValue(key, data), defaultValue);
    }

    public boolean getBoolean(JSONObject data, String key, boolean defaultValue) {
        return converter.parseBoolean(getValue(key, data), defaultValue);
    }

    public String[] getStringArray(JSONObject data, String key, String[] defaultValue) {
        JSONArray array = converter.toJsonArray(getValue(key, data));
        return array == null ? defaultValue : converter.toStringArray(array);
    }

    public JSONArray getJsonArray(JSONObject data, String key) {
        return converter.toJsonArray(getValue(key, data));
    }

    public JSONObject getJsonObject(JSONObject data, String key) {
        return converter.toJsonObject(getValue(key, data));
    }
}
