package cleaner;

import java.io.File;
import java.util.List;

/** Deletes files on a background thread and tells its listener the outcome. */
public final class Cleaner {
    private Cleaner() {
    }

    /** Hears that a clean finished: how many files and bytes were removed. */
    public interface CleanListener {
        default void onCleanFinished(int deletedCount, long deletedBytes) {
        }
    }

    /** Deletes the files on a new thread, then tells {@code listener}. */
    public static void clean(List<File> files, CleanListener listener) {
        new Thread(() -> {
            int count = 0;
            long bytes = 0;
            for (File file : files) {
                long length = file.length();
                if (file.delete()) {
                    count++;
                    bytes += length;
                }
            }
            if (listener != null) {
                listener.onCleanFinished(count, bytes);
            }
        }).start();
    }
}
