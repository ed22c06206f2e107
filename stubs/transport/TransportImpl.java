// Stand-in for the event transport library's transport (renamed transport.TransportImpl).
package transport;

/** A transport bound to one backend context. */
public class TransportImpl {
    public final TransportContext transportContext;

    public TransportImpl(TransportContext transportContext) {
        this.transportContext = transportContext;
    }
}
