// Stand-in for Firebase Messaging's service connection (WithinAppServiceConnection), under the name the app's merged dispatcher classes use; only the
// members they call.
package tk;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

/** A connection to the app's messaging service; a_2 is one request (the intent and its completion). */
public class g0_2 {
    public static final class a_2 {
        public final Intent a;
        public final TaskCompletionSource<Object> b = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            this.a = intent;
        }
    }
}
