package listeners;

/**
 * The media player's listener set under the name the ad dispatchers use; {@link Event} is its
 * media item event (see {@link mediautil.ListenerSet}).
 */
public class ListenerSet extends mediautil.ListenerSet {

    /** An event sent to one listener. */
    public interface Event extends mediautil.ListenerSet.MediaItemListener {
    }
}
