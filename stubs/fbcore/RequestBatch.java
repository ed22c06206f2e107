// Stand-in for a batch of Facebook graph requests, under the name the app's merged dispatcher classes use; only the
// members they call.
package fbcore;

import java.util.ArrayList;
import java.util.List;

/** A batch of Facebook graph requests. */
public class RequestBatch extends graph.RequestBatch {
    public final List<Object> requests = new ArrayList<>();

    public RequestBatch(List<?> requests) {
        this.requests.addAll(requests);
    }
}
