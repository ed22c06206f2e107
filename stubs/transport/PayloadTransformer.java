// Stand-in for the event transport library's payload transformer, under the name the app's merged dispatcher classes use; only the
// members they call.
package transport;

/** Turns an event payload into bytes (or another payload). */
public interface PayloadTransformer {
    Object apply(Object input);
}
