// Stand-in for the event transport library's uploader, under the name the app's merged dispatcher classes use; only the
// members they call.
package upload;

import java.util.ArrayList;
import transport.TransportContext;

/** Uploads stored events per backend; eventStore holds them, Callback hears of upload steps. */
public class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /** The store the uploader reads its batches from. */
    public interface EventStore {
        Iterable<Object> loadBatch(TransportContext context);
    }

    /** Hears of upload steps (a marker for the dispatching callbacks). */
    public interface Callback {
    }
}
