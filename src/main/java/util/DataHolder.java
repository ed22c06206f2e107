package util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands data from one screen to the next inside the process (lists too large for an Intent), by a
 * key such as "junk_clean://selected_junk_items".
 */
public final class DataHolder {
    private static volatile DataHolder instance;

    public final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();

    public static DataHolder getInstance() {
        if (instance == null) {
            synchronized (DataHolder.class) {
                if (instance == null) {
                    instance = new DataHolder();
                }
            }
        }
        return instance;
    }

    /** Stores value under key (removes the key when value is null). */
    public void put(Object value, String key) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    public Object get(String key) {
        return key == null ? null : data.get(key);
    }

    public Object remove(String key) {
        return key == null ? null : data.remove(key);
    }
}
