package metrics;

import java.util.ArrayList;
import java.util.List;

/** The event store's metrics: the window, dropped events per source, storage and app state. */
public class ClientMetrics {
    public final GlobalLogEventState window;
    public final List<LogEventGroup> logSourceMetrics;
    public final StorageInfo globalMetrics;
    public final Object appNamespace;

    public ClientMetrics(GlobalLogEventState window, List<LogEventGroup> logSourceMetrics, StorageInfo globalMetrics, Object appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /** Collects the parts of the metrics. */
    public static class Builder {
        public GlobalLogEventState window;
        public final List<LogEventGroup> logs = new ArrayList<>();
        public StorageInfo storage;
        public Object appState = "";
    }
}
