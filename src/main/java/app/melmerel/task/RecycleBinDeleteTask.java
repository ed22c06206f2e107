/*
 * Permanently deletes a set of recycle-bin records through RecycledFileManager off the main
 * thread, reporting start, progress and completion to a FileRecycleBinView. onPreRun sends the set
 * size and task id, each processed record publishes the running count, and onPostRun shows
 * completion and asks the presenter to reload the recycle bin. All three reach the view through
 * the callback, which must be a RestoreListener, and show nothing when the callback or view is
 * null.
 */
package app.melmerel.task;

import android.content.Context;

import com.alsato.security.melmerel.model.RecycledFile;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;

import asynctask.BaseAsyncTask;
import whatsappdata.RecycledFileManager;
import contract.FileRecycleBinView;
import device.CollectionUtils2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RecycleBinDeleteTask extends BaseAsyncTask<Void, Integer, Void> {

    public RecycleBinCallback callback;
    public int cleanedCount = 0;
    public int failedCount = 0;
    public final Set<RecycledFile> recycledFiles;
    public final RecycledFileManager recycledFileManager;

    public RecycleBinDeleteTask(Context context, HashSet hashSet) {
        // The caller's set is stored directly, not copied, and the background loop iterates that
        // same set.
        this.recycledFiles = hashSet;
        this.recycledFileManager = new RecycledFileManager(context);
    }

    @Override
    public final void onPostRun(Void result) {
        RecycleBinCallback callback = this.callback;
        if (callback != null) {
            FileRecycleBinPresenter presenter = ((FileRecycleBinPresenter.RestoreListener) callback).presenter;
            FileRecycleBinView view = (FileRecycleBinView) presenter.view;
            if (view != null) {
                view.showDeleteComplete();
                // The recycle bin is reloaded only when a view is still attached.
                presenter.refreshRecycleBin();
            }
        }
    }

    @Override
    public final void onPreRun() {
        RecycleBinCallback callback = this.callback;
        if (callback != null) {
            int size = recycledFiles.size();
            FileRecycleBinView view = (FileRecycleBinView) ((FileRecycleBinPresenter.RestoreListener) callback).presenter.view;
            if (view != null) {
                view.showDeleteStart(size, this.taskId);
            }
        }
    }

    @Override
    public final Void runInBackground(Void[] params) {
        Set recycledFiles = this.recycledFiles;
        Iterator it2;
        // When CollectionUtils2 reports the set empty, no deletion runs and completion is still
        // reported with zero counts.
        if (!CollectionUtils2.isEmpty(recycledFiles)) {
            it2 = recycledFiles.iterator();
            while (it2.hasNext()) {
                RecycledFile recycledFile = (RecycledFile) it2.next();
                // The boolean from deleteFile decides which counter grows; for example 3 successes
                // and 1 failure publish a progress value of 4.
                if (this.recycledFileManager.deleteFile(recycledFile)) {
                    cleanedCount++;
                } else {
                    failedCount++;
                }

                publishProgress(new Integer[]{cleanedCount + failedCount});
            }
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer[] values) {
        Integer[] progress = values;
        RecycleBinCallback callback = this.callback;
        if (callback != null) {
            int size = recycledFiles.size();
            int processed = progress[0];
            FileRecycleBinView view = (FileRecycleBinView) ((FileRecycleBinPresenter.RestoreListener) callback).presenter.view;
            if (view != null) {
                view.showDeleteProgress(processed);
            }
        }
    }

    public interface RecycleBinCallback {
    }

}
