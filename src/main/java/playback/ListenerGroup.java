package playback;

/** Holds the event-delivery type of a media player's listeners. */
public class ListenerGroup {

    /** Delivers one event to one listener. */
    public interface MediaItemListener {
        void invoke(Object listener);
    }
}
