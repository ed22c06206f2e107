package router;

import store.ObjectStore;

/**
 * Passes an object to the next screen under a key (the screen reads it from {@link ObjectStore}).
 */
public final class Router {
    private static final Router instance = new Router();

    public static Router getInstance() {
        return instance;
    }

    public void navigate(Object value, String key) {
        ObjectStore.getInstance().put(key, value);
    }
}
