package eventstore;

/** Limits of the event store: its maximum size in bytes and how long events are kept. */
public class StorageConfigs {
    public static final StorageConfigs DEFAULT = new StorageConfigs(10L * 1024 * 1024, 7L * 24 * 3600 * 1000);

    public final long maxSize;
    public final long eventCleanUpAgeMillis;

    public StorageConfigs(long maxSize, long eventCleanUpAgeMillis) {
        this.maxSize = maxSize;
        this.eventCleanUpAgeMillis = eventCleanUpAgeMillis;
    }
}
