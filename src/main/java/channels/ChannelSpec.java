package channels;

/** Channel settings: buffer overflow policies and the factory's default capacity. */
public final class ChannelSpec {
    /** When full, the sender waits. */
    public static final int SUSPEND = 1;
    /** When full, the oldest element is dropped. */
    public static final int DROP_OLDEST = 2;

    /** Told about an element that was dropped without being received. */
    public interface UndeliveredHandler<E> {
        void onUndelivered(E element);
    }

    public static final class Factory {
        /** The buffer size of a channel made with the default capacity. */
        public static final int defaultCapacity = 64;

        private Factory() {
        }
    }

    private ChannelSpec() {
    }
}
