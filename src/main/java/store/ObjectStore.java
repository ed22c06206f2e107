package store;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory objects handed from one screen to the next, by key.
 */
public final class ObjectStore {
    private static final ObjectStore instance = new ObjectStore();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static ObjectStore getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object remove(String key) {
        return values.remove(key);
    }
}
