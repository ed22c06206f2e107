// Stand-in for Firebase Crashlytics' breadcrumb handler, under the name the app's merged dispatcher classes use; only the
// members they call.
package breadcrumbs;

/** Receives breadcrumbs (short log lines kept with crash reports). */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
