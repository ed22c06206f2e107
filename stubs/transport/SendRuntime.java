// Stand-in for the event transport library's runtime (renamed transport.SendRuntime): uploads nothing, it only records the requests (no server here).
package transport;

import java.util.ArrayList;
import java.util.List;

/** The transport runtime and its uploader. */
public class SendRuntime {
    private static final SendRuntime instance = new SendRuntime();

    /** Records upload requests. */
    public static class Uploader {
        public final List<TransportContext> requested = new ArrayList<>();

        public synchronized void upload(TransportContext context, int attempt) {
            requested.add(context);
        }
    }

    public final Uploader uploader = new Uploader();

    public static SendRuntime getInstance() {
        return instance;
    }
}
