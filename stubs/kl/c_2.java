// Stand-in for Firebase Remote Config's config cache client (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package kl;

import com.google.android.gms.tasks.Task;

/** The cached config: c the current task, b the storage to clear. */
public class c_2 {
    public Task c;
    public final Storage b = new Storage();

    public static final class Storage {
        public boolean cleared;

        public void a() {
            cleared = true;
        }
    }
}
