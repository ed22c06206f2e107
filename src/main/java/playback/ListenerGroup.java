package playback;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of a media player; an event is sent to every one of them. */
public class ListenerGroup {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    /** Delivers one event to one listener. */
    public interface MediaItemListener {
        void invoke(Object listener);
    }

    public void send(MediaItemListener event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
