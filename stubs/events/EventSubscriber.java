// Stand-in for an SDK event subscriber, under the name the app's merged dispatcher classes use; only the
// members they call.
package events;

/** Receives events. */
public interface EventSubscriber {
    void onEvent(Event event);
}
