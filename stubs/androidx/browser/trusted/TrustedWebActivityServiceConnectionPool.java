// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool (androidx.browser is
// not served); only the static the app's dispatcher calls.
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one entry per origin; a(pool, origin) drops the entry of that origin (its connection
 * closed).
 */
public final class TrustedWebActivityServiceConnectionPool {
    public final Map<Uri, Object> connections = new HashMap<>();

    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri origin) {
        synchronized (pool.connections) {
            pool.connections.remove(origin);
        }
    }
}
