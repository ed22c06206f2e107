// Stand-in for Firebase Crashlytics' logger (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package cq;

import android.util.Log;

/** g is the shared logger; r logs at debug level, Y a warning. */
public class a_2 {
    public static final a_2 g = new a_2();

    public void r(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void Y(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
