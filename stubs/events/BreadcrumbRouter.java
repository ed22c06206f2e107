// Stand-in for Firebase Crashlytics' breadcrumb source that hands breadcrumbs to registered handlers, under the name the app's merged dispatcher classes use; only the
// members they call.
package events;

import breadcrumbs.BreadcrumbHandler;
import java.util.ArrayList;
import java.util.List;

/** Hands each breadcrumb to every registered handler. */
public class BreadcrumbRouter {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void register(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    public synchronized void route(String breadcrumb) {
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb(breadcrumb);
        }
    }
}
