// Stand-in for Firebase Performance's rate limiter, under the name the app's merged dispatcher classes use; only the
// members they call.
package fl;

import android.content.Context;
import gl.g_2;

/** Limits how many metrics are logged at the given rate. */
public class c_2 {
    public final Context context;
    public final g_2 rate;

    public c_2(Context context, g_2 rate) {
        this.context = context;
        this.rate = rate;
    }
}
