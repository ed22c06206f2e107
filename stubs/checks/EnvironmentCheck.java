// Stand-in for the SDK's environment check (whether its background work may run), under the name the app's merged dispatcher classes use; only the
// members they call.
package checks;

import android.content.Context;

/** The SDK's environment check (whether its background work may run). */
public final class EnvironmentCheck {
    /** A condition checked on demand. */
    public interface Condition {
        boolean isMet();
    }

    /** True when there is an application context to work in. */
    public static boolean isSatisfied(Context context) {
        return context != null;
    }
}
