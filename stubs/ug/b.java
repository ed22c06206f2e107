// Stand-in for an SDK media loader (obfuscated name) with a delayed retry step, under the name the app's merged dispatcher classes use; only the
// members they call.
package ug;

/** A loader: a() runs its pending work g (if any); c_2 is its delayed step (outer = the loader). */
public class b {
    public Runnable g;

    /** Runs the pending work once. */
    public void a() {
        Runnable work = g;
        g = null;
        if (work != null) {
            work.run();
        }
    }

    public static final class c_2 {
        public final b outer;

        public c_2(b outer) {
            this.outer = outer;
        }
    }
}
