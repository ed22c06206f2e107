// Stand-in for Firebase Crashlytics' deferred analytics proxy (the reporter side waiting for Analytics), under the name the app's merged dispatcher classes use; only the
// members they call.
package crash;

import breadcrumbs.BreadcrumbHandler;
import events.BlockingEventLogger;
import events.BreadcrumbRouter;
import java.util.ArrayList;
import java.util.List;

/** Holds breadcrumb handlers until Analytics is there, then the router and logger it was given. */
public class CrashReporterProxy {
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public BreadcrumbRouter breadcrumbRouter;
    public BlockingEventLogger eventLogger;
}
