package channels;

/**
 * A channel between producers and consumers with a buffer of {@link #capacity} elements (0: a
 * hand-off, Integer.MAX_VALUE: unbounded) and an overflow policy (see {@link ChannelSpec}).
 */
public abstract class BaseChannel<E> {
    public final int capacity;
    public final int onBufferOverflow;
    public final ChannelSpec.UndeliveredHandler<E> onUndelivered;

    protected BaseChannel(int capacity, int onBufferOverflow, ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.onUndelivered = onUndelivered;
    }
}
