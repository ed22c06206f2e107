package metrics;

/** The event store's current and maximum size in bytes. */
public class StorageSize {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageSize(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
