package metrics;

/** The storage part of the client metrics. */
public class StorageInfo {
    public final StorageSize storageMetrics;

    public StorageInfo(StorageSize storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
