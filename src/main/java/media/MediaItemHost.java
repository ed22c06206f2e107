package media;

import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the listeners of a media item and sends them its events. */
public class MediaItemHost {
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
