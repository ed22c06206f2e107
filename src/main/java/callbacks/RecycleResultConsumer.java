package callbacks;

import androidx.core.util.Pair;

import androidx.core.util.Consumer;

import logging.Logger2;
import recyclebin.CleanFileEntry;

/**
 * Logs the outcome of each expired screenshot deleted from the recycle bin by the background job.
 */
public final class RecycleResultConsumer implements Consumer<Object> {
    public static final Logger2 LOG = Logger2.create(RecycleResultConsumer.class);
    public int deletedCount;
    public int failedCount;

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object result) {
        Pair<CleanFileEntry, Boolean> pair = (Pair<CleanFileEntry, Boolean>) result;
        if (Boolean.TRUE.equals(pair.second)) {
            deletedCount++;
            LOG.info("Expired recycled screenshot deleted, " + pair.first.sourcePath);
        } else {
            failedCount++;
            LOG.error("Fail to delete expired recycled screenshot, " + pair.first.sourcePath, null);
        }
    }
}
