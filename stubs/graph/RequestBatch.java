// Stand-in for a Facebook SDK type (GraphRequestBatch, renamed package); only the members the dispatchers use.
package graph;

import java.util.ArrayList;
import java.util.List;

/** A batch of graph requests and the callbacks told when it completes. */
public class RequestBatch {
    public interface Callback {
        void onComplete(RequestBatch batch);
    }

    public final List<Callback> callbacks = new ArrayList<>();
}
