package channels;

/** A channel without a buffer: an element passes only to a receiver that is waiting. */
public class HandoffChannel<E> extends BaseChannel<E> {

    public HandoffChannel(ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        super(0, ChannelSpec.SUSPEND, onUndelivered);
    }
}
