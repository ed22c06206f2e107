// Stand-in for the Facebook SDK's mapping of an activity to its logged name, under the name the app's merged dispatcher classes use; only the
// members they call.
package activities;

import android.app.Activity;

/** The Facebook SDK's mapping of an activity to its logged name. */
public final class ActivityMapper {
    /** The name an activity is logged under: its class's simple name. */
    public static Object map(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
