package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import async.ManagedAsyncTask;
import photomodel.PhotoRecycleBinItem;
import recyclebin.PhotoRecycleBinManager;

/**
 * Restores recycled photos to their original paths, reporting progress and the ones that
 * failed.
 */
public final class RestorePhotosTask extends ManagedAsyncTask<Void, Integer, List<PhotoRecycleBinItem>> {
    public final Context context;
    public final List<PhotoRecycleBinItem> items = new ArrayList<>();
    public Listener listener;

    /** Restore progress. */
    public interface Listener {
        void onRestoreTaskPrepareStart(int totalCnt);

        void onRestoreTaskRestored(int finishedCount, int totalCnt, String progressText);

        void onRestoreTaskFinished(List<PhotoRecycleBinItem> failedItems);
    }

    public RestorePhotosTask(Context context, HashSet items) {
        this.context = context.getApplicationContext();
        if (items != null) {
            for (Object o : items) {
                this.items.add((PhotoRecycleBinItem) o);
            }
        }
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onRestoreTaskPrepareStart(items.size());
        }
    }

    @Override
    public List<PhotoRecycleBinItem> runInBackground(Void... params) {
        PhotoRecycleBinManager manager = new PhotoRecycleBinManager(context);
        List<PhotoRecycleBinItem> failed = new ArrayList<>();
        int done = 0;
        for (PhotoRecycleBinItem item : items) {
            if (isCancelled()) {
                break;
            }
            if (!manager.restorePhoto(item.photo)) {
                failed.add(item);
            }
            publishProgress(++done);
        }
        return failed;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onRestoreTaskRestored(values[0], items.size(), values[0] + "/" + items.size());
        }
    }

    @Override
    public void onPostRun(List<PhotoRecycleBinItem> failed) {
        if (listener != null) {
            listener.onRestoreTaskFinished(failed);
        }
    }
}
