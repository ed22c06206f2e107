package progress;

import java.util.ArrayList;
import java.util.List;

/** Follows a long task's progress and tells its listeners. */
public class ProgressMonitor {
    public final List<Listener> listeners = new ArrayList<>();
    public long total;
    public long done;

    /** Hears progress changes. */
    public interface Listener {
        default void onProgressChanged(long done, long total) {
        }
    }

    public void update(long done, long total) {
        this.done = done;
        this.total = total;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(done, total);
        }
    }
}
