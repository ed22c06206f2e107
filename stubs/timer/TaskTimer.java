// Stand-in for an SDK task timer, under the name the app's merged dispatcher classes use; only the
// members they call.
package timer;

import java.util.ArrayList;
import java.util.List;

/** Runs scheduled tasks until cancelled; pendingTasks are the ones not run yet. */
public class TaskTimer {
    public volatile boolean cancelled;
    public final List<ScheduledTask> pendingTasks = new ArrayList<>();

    /** One scheduled task; entry holds what it runs. */
    public static final class ScheduledTask {
        public final Entry entry;

        public ScheduledTask(Entry entry) {
            this.entry = entry;
        }
    }

    public static final class Entry {
        public final Runnable runnable;

        public Entry(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
