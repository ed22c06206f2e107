package androidx.compose.animation;

import java.util.HashMap;

/**
 * Helpers the build merged out of several app classes (R8 outlines): a two-entry analytics map,
 * a three-part string, and the leftover cast check of a removed branch.
 */
public final class EventMapHelper {
    private EventMapHelper() {
    }

    public static HashMap mapOf(String key1, Object value1, String key2, Object value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /**
     * What the shrinker left of a cast of its argument; the code that used the value was removed,
     * so there is nothing to do with it.
     */
    public static void discard(Object value) {
    }
}
