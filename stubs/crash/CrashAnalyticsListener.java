// Stand-in for Firebase Crashlytics' analytics listener, under the name the app's merged dispatcher classes use; only the
// members they call.
package crash;

import events.BlockingEventLogger;
import events.BreadcrumbRouter;

/** Listens to analytics events for Crashlytics: breadcrumbs go to the router, events to the logger. */
public class CrashAnalyticsListener {
    public BreadcrumbRouter breadcrumbRouter;
    public BlockingEventLogger eventLogger;

    public void onEvent(String name) {
        BreadcrumbRouter router = breadcrumbRouter;
        if (router != null) {
            router.route(name);
        }
    }
}
