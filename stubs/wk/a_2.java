// Stand-in for Firebase Performance's app state monitor, under the name the app's merged dispatcher classes use; only the
// members they call.
package wk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Watches whether the app is in the foreground; d registers a (weakly held) client. */
public class a_2 {
    private static a_2 instance;

    public final List<WeakReference<?>> clients = new ArrayList<>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public synchronized void d(WeakReference<?> client) {
        clients.add(client);
    }
}
