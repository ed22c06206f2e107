// Stand-in for Firebase Analytics' connector (AnalyticsConnector), under the name the app's merged dispatcher classes use; only the
// members they call.
package analytics;

/**
 * Connection to Firebase Analytics. There is no Analytics SDK in this build, so no listener can be
 * registered: registerListener answers null (as when the origin is taken).
 */
public class AnalyticsConnector {
    /** Registers listener for events of origin; null when it cannot be registered. */
    public Object registerListener(String origin, Object listener) {
        return null;
    }
}
