// Stand-in for the event transport library's work scheduler initializer (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package pf;

import java.util.ArrayList;
import java.util.List;

/** b lists the transport contexts with queued events, c schedules an upload for one. */
public class k_2 {
    public final Store b = new Store();
    public final Scheduler c = new Scheduler();

    public static final class Store {
        public final List<jf.s_2> contexts = new ArrayList<>();

        public Iterable<jf.s_2> G() {
            return new ArrayList<>(contexts);
        }
    }

    public static final class Scheduler {
        public final List<jf.s_2> scheduled = new ArrayList<>();

        public void a(jf.s_2 context, int attempt) {
            scheduled.add(context);
        }
    }
}
