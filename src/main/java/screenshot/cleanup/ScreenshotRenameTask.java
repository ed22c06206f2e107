/*
 * Restores recycle-bin entries to their original locations. For each entry, the file in the
 * recycle-bin directory is renamed back to entry.path. The bin record is then removed, and the
 * restored file is handed to cleaner.cleanFile. Each outcome is reported to the consumer as an
 * (entry, success) pair. The whole loop runs while holding the cleaner's monitor, and onDone runs
 * only after that lock is released.
 */
package screenshot.cleanup;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.constraintlayout.motion.widget.DispatchRunnable;

import recyclebin.CleanFileEntry;
import storage.RecycleBinPaths;

import java.io.File;
import java.util.List;

public final class ScreenshotRenameTask implements Runnable {
    public final ScreenshotCleaner cleaner;
    public final List files;
    public final Consumer consumer;
    public final Runnable onDone;

    public ScreenshotRenameTask(ScreenshotCleaner cleaner, List files,
                                ScreenshotResultHandler consumer, DispatchRunnable onDone) {
        this.cleaner = cleaner;
        this.files = files;
        this.consumer = consumer;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        List<CleanFileEntry> files = this.files;
        Consumer consumer = this.consumer;
        Runnable onDone = this.onDone;
        ScreenshotCleaner cleaner = this.cleaner;
        // Locking on the cleaner serializes this loop with any other code that synchronizes on the
        // same cleaner instance.
        synchronized (cleaner) {
            for (CleanFileEntry entry : (List<CleanFileEntry>) files) {
                boolean success;
                File file = new File(RecycleBinPaths.getRecycleBinDir(cleaner.context), entry.fileName);
                if (file.exists()) {
                    File dest = new File(entry.path);
                    // renameTo returns false instead of throwing, for example when the destination
                    // is on another volume or already exists. In that case the record is kept and
                    // false is reported.
                    boolean rename = file.renameTo(dest);
                    if (rename) {
                        success = cleaner.recycleBinManager.deleteRecycleItem(entry);
                        // cleanFile runs only after a successful rename and receives the restored
                        // destination, not the bin file.
                        cleaner.cleanFile(dest);
                    } else {
                        success = false;
                    }
                } else {
                    // A missing bin file counts as already restored or gone, so only the record is
                    // removed.
                    success = cleaner.recycleBinManager.deleteRecycleItem(entry);
                }
                consumer.accept(new Pair<>(entry, success));
            }
        }

        // Called outside the synchronized block, so the completion callback never runs while
        // holding the cleaner's lock.
        onDone.run();
    }
}
