package playerutil;

/** Holds the event-delivery types of a media player's listeners. */
public class ListenerRegistry {

    /** Delivers one event to one listener. */
    public interface MediaItemListener {
        void invoke(Object listener);
    }

    /** Tells a listener the events of a finished iteration. */
    public interface IterationFinishedListener {
        void bindEvents(Object listener, EventFlags flags);
    }
}
