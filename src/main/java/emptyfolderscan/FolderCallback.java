package emptyfolderscan;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the document-tree folder walks still running in the pool; the walk that brings the count
 * back to zero is the last one.
 */
public final class FolderCallback {
    public final SortTypeSelectListener progressListener;
    public final AtomicInteger pending;

    public FolderCallback(SortTypeSelectListener progressListener, int initialPending) {
        this.progressListener = progressListener;
        this.pending = new AtomicInteger(initialPending);
    }

    /** A folder walk was queued. */
    public void onFolderQueued() {
        pending.incrementAndGet();
    }

    /** A folder walk ended; true when it was the last one. */
    public boolean onFolderDone() {
        return pending.decrementAndGet() <= 0;
    }
}
