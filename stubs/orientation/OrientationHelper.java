// Stand-in for an ad SDK's screen orientation helper, under the name the app's merged dispatcher classes use; only the
// members they call.
package orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/** resolve: the requested orientation, or the current one when none is requested. */
public final class OrientationHelper {
    private OrientationHelper() {
    }

    public static Integer resolve(int requestedOrientation, ActivityRef activityRef) {
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return requestedOrientation;
        }
        Activity activity = activityRef.ref.get();
        if (activity == null) {
            return requestedOrientation;
        }
        int current = activity.getResources().getConfiguration().orientation;
        return current == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
