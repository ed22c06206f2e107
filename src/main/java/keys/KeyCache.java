package keys;

import java.util.WeakHashMap;

/** Memoised cache keys (source text to hashed key) of the image loader. */
public class KeyCache {
    public final WeakHashMap<String, String> keys = new WeakHashMap<>();
}
