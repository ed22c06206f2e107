// Stand-in for an ad SDK's weak activity reference (orientation lookups), under the name the app's merged dispatcher classes use; only the
// members they call.
package orientation;

import android.app.Activity;
import java.lang.ref.WeakReference;

/** A weak reference to an activity. */
public final class ActivityRef {
    public final WeakReference<Activity> ref;

    public ActivityRef(Activity activity) {
        this.ref = new WeakReference<>(activity);
    }
}
