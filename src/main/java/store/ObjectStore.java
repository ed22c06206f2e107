package store;

import util.DataHolder;

/**
 * In-memory objects handed from one screen to the next, by key (kept in {@link DataHolder}).
 */
public final class ObjectStore {
    private static final ObjectStore instance = new ObjectStore();

    public static ObjectStore getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        DataHolder.getInstance().put(value, key);
    }

    public Object get(String key) {
        return DataHolder.getInstance().get(key);
    }
}
