package events;

import java.util.concurrent.CopyOnWriteArrayList;

/** A source of {@link Event}s and the listeners it tells. */
public class EventSource {
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Hears the events of a source. */
    public interface Listener {
        default void onEvent(Event event) {
        }
    }

    public void send(Event event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
