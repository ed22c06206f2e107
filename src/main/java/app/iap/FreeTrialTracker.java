/*
 * Holds one static Tracker, and hasTracker reports whether it is set.
 */
package app.iap;

public final class FreeTrialTracker {
    public interface Tracker {
    }

    public static Tracker tracker;

    public static boolean hasTracker() {
        return tracker != null;
    }
}
