package channels;

/** A channel that keeps only the latest element: a new one replaces an unreceived one. */
public class LatestValueChannel<E> extends BaseChannel<E> {

    public LatestValueChannel(ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        super(1, ChannelSpec.DROP_OLDEST, onUndelivered);
    }
}
