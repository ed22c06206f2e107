package channels;

/** A channel whose buffer grows without limit, so offer always succeeds while open. */
public class UnboundedChannel<E> extends BaseChannel<E> {

    public UnboundedChannel(ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        super(Integer.MAX_VALUE, ChannelSpec.SUSPEND, onUndelivered);
    }
}
