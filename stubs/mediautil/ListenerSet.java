// Stand-in for the media player library's listener set (renamed mediautil.ListenerSet): the media item event interface the app's dispatchers implement.
package mediautil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A set of media item listeners that events are sent to. */
public class ListenerSet {

    /** A media item event sent to one listener. */
    public interface MediaItemListener {
        void invoke(Object listener);
    }

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void send(MediaItemListener event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
