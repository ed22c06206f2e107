// Stand-in for Firebase Installations (FirebaseInstallations), under the name the app's merged dispatcher classes use; only the
// members they call.
package ok;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import qk.a_2;

/**
 * The app's Firebase installation. There is no Firebase server in this build: registering an
 * installation or fetching a token fails with ok.e_2, which is handed to the waiting listeners.
 * m is the shared lock, a the Firebase app, c the installation store, d the token checks.
 */
public class c_2 {
    public static final Object m = new Object();

    public final ij.e_2 a;
    public final Store c = new Store();
    public final Checks d = new Checks();
    public final List<Exception> failures = new ArrayList<>();
    public final List<a_2> reached = new ArrayList<>();
    public String cachedFid;

    public c_2(ij.e_2 app) {
        this.a = app;
    }

    /** Fetches a new auth token for the entry (needs the server). */
    public a_2 c(a_2 entry) throws e_2 {
        throw new e_2("No Firebase server in this build");
    }

    /** Registers the entry's installation id (needs the server). */
    public a_2 g(a_2 entry) throws e_2 {
        throw new e_2("No Firebase server in this build");
    }

    /** Stores the entry. */
    public void d(a_2 entry) {
        c.entry = entry;
    }

    /** Tells the id listeners when the id changed. */
    public void k(a_2 oldEntry, a_2 newEntry) {
        if (oldEntry == null || newEntry == null || !String.valueOf(oldEntry.b_3).equals(String.valueOf(newEntry.b_3))) {
            cachedFid = newEntry != null ? newEntry.b_3 : null;
        }
    }

    public void j(String fid) {
        cachedFid = fid;
    }

    /** Hands the failure to the waiting listeners. */
    public void h(Exception e) {
        failures.add(e);
    }

    /** Tells the waiting listeners the entry reached its state. */
    public void i(a_2 entry) {
        reached.add(entry);
    }

    /** The installation store: c() reads the stored entry (a new, not generated one at first). */
    public static final class Store {
        public a_2 entry;

        public a_2 c() {
            if (entry == null) {
                entry = new a_2(UUID.randomUUID().toString(), 1, 0);
            }
            return entry;
        }
    }

    /** Token checks: a(entry) whether its auth token must be refreshed. */
    public static final class Checks {
        public boolean a(a_2 entry) {
            return entry.f() != 3;
        }
    }
}
