// Stand-in for the SDK's holder of the application context, under the name the app's merged dispatcher classes use; only the
// members they call.
package common;

import android.content.Context;

/** The SDK's holder of the application context. */
public final class AppContext {
    public static Context context = common.AppHandlers.application;
}
