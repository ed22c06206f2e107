package cache;

/** Which caches an image request may use. */
public class CachePolicy {
    public static final CachePolicy DEFAULT = new CachePolicy(true, true);
    public static final CachePolicy NONE = new CachePolicy(false, false);

    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;

    public CachePolicy(boolean memoryCacheEnabled, boolean diskCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.diskCacheEnabled = diskCacheEnabled;
    }
}
