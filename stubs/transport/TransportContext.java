// Stand-in for the event transport library's backend context (renamed transport.TransportContext).
package transport;

import transportapi.SendPriority;

/** A backend name with the priority of its uploads. */
public class TransportContext {
    public final String backendName;
    public final SendPriority priority;

    public TransportContext(String backendName, SendPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(SendPriority priority) {
        return new TransportContext(backendName, priority);
    }
}
