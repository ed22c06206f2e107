// Stand-in for an SDK event (as an event bus delivers it), under the name the app's merged dispatcher classes use; only the
// members they call.
package events;

/** An event: its type and payload. */
public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
