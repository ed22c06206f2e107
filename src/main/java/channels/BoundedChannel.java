package channels;

/** A channel with a buffer of a fixed size. */
public class BoundedChannel<E> extends BaseChannel<E> {

    public BoundedChannel(int capacity, int onBufferOverflow, ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        super(capacity, onBufferOverflow, onUndelivered);
    }
}
