package progress;

/** Holds the progress listener type of long tasks. */
public class ProgressMonitor {

    /** Hears progress changes. */
    public interface Listener {
        default void onProgressChanged(long done, long total) {
        }
    }
}
