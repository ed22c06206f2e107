// Stand-in for an ad SDK's event relay (renamed relay.EventRelay), used by motion DispatchRunnable kind 22.
package relay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands events to its receivers. */
public class EventRelay {

    /** Receives relayed events. */
    public interface Receiver {
        void onEvent(Object event);
    }

    public final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static void deliver(EventRelay relay, Object event) {
        for (Receiver receiver : relay.receivers) {
            receiver.onEvent(event);
        }
    }
}
