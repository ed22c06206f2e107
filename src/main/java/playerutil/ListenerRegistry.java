package playerutil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a media player: events are queued per listener and, when an iteration of
 * events is done, each listener gets the set of events that happened.
 */
public class ListenerRegistry {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /** Delivers one event to one listener. */
    public interface MediaItemListener {
        void invoke(Object listener);
    }

    /** Tells a listener the events of a finished iteration. */
    public interface IterationFinishedListener {
        void bindEvents(Object listener, EventFlags flags);
    }

    public void send(MediaItemListener event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public void flush(EventFlags flags, IterationFinishedListener finished) {
        for (Object listener : listeners) {
            finished.bindEvents(listener, flags);
        }
    }
}
