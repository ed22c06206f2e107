package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import async.ManagedAsyncTask;
import photomodel.PhotoRecycleBinItem;
import recyclebin.PhotoRecycleBinManager;

/**
 * Deletes recycled photos for good, reporting progress.
 */
public final class DeletePhotosTask extends ManagedAsyncTask<Void, Integer, int[]> {
    public final Context context;
    public final List<PhotoRecycleBinItem> items = new ArrayList<>();
    public Listener listener;

    /** Delete progress. */
    public interface Listener {
        void onDeleteTaskPrepareStart(int taskCount);

        void onDeleteFileDeleted(int finishedCount, int totalCnt, String progressText);

        void onDeleteComplete(int successCount, int failedCount);
    }

    public DeletePhotosTask(Context context, HashSet items) {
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
            listener.onDeleteTaskPrepareStart(items.size());
        }
    }

    @Override
    public int[] runInBackground(Void... params) {
        PhotoRecycleBinManager manager = new PhotoRecycleBinManager(context);
        int success = 0;
        int failed = 0;
        for (PhotoRecycleBinItem item : items) {
            if (isCancelled()) {
                break;
            }
            if (manager.deletePhoto(item.photo)) {
                success++;
            } else {
                failed++;
            }
            publishProgress(success + failed);
        }
        return new int[]{success, failed};
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onDeleteFileDeleted(values[0], items.size(), values[0] + "/" + items.size());
        }
    }

    @Override
    public void onPostRun(int[] result) {
        if (listener != null) {
            listener.onDeleteComplete(result[0], result[1]);
        }
    }
}
