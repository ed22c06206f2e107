// Stand-in for the media player library's listener list (renamed mediautil.ListenerList): the event interfaces the app's dispatchers implement.
package mediautil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A list of listeners that events are sent to one by one. */
public class ListenerList {

    /** An event sent to one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Told when an event went through all listeners. */
    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, Flags flags);
    }

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void send(Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
