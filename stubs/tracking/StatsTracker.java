// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package tracking;

import android.content.Context;

/** Supplies a value about the app for statistics (e.g. its target SDK). */
public interface StatsTracker {
    default String a(Context context) {
        return "";
    }
}
