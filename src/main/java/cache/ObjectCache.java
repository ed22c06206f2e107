package cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory objects handed between screens by key (put(value, key), then take(key)).
 */
public final class ObjectCache {
    private static final ObjectCache instance = new ObjectCache();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static ObjectCache getInstance() {
        return instance;
    }

    public void put(Object value, String key) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object take(String key) {
        return values.remove(key);
    }
}
