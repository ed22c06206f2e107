// Stand-in for a pending Firebase Performance event (metric builder and app state), under the name the app's merged dispatcher classes use; only the
// members they call.
package fl;

/** A metric waiting for the transport manager to be ready: key = the metric builder, value = the app state. */
public class b extends sync.Change {
    public b(Object metricBuilder, Object appState) {
        super(metricBuilder, appState);
    }
}
