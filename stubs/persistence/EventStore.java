// Stand-in for the analytics event store, under the name the app's merged dispatcher classes use; only the
// members they call.
package persistence;

/** The analytics event store. */
public final class EventStore {
    /** A step run on a store cursor. */
    public interface Function {
        Object apply(Object value);
    }
}
