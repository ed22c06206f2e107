// Stand-in for a pending Firebase Performance event (its metric and app state), under the name the app's merged dispatcher classes use; only the
// members they call.
package sync;

/** A pending change: key and value. */
public class Change {
    public final Object key;
    public final Object value;

    public Change(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
