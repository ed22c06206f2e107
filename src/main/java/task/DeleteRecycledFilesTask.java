package task;

import android.content.Context;

import com.alsato.security.melmerel.model.RecycledFile;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.melmerel.task.RecycleBinDeleteTask;
import asynctask.BaseAsyncTask;
import contract.FileRecycleBinView;
import whatsappdata.RecycledFileManager;

/**
 * Deletes recycle bin entries for good, in the background. Each deleted file is reported to
 * listener; the presenter's view (through callback) gets the start, the progress and the end,
 * after which the bin list is reloaded.
 */
public final class DeleteRecycledFilesTask extends BaseAsyncTask<Void, Object, Void> {

    /** Told of each file deleted. */
    public interface Listener {
        default void onDeleteComplete(RecycledFile recycledFile) {
        }
    }

    public Listener listener;
    public RecycleBinDeleteTask.RecycleBinCallback callback;
    public final List<RecycledFile> recycledFiles;
    public final RecycledFileManager recycledFileManager;
    public int processedCount;

    public DeleteRecycledFilesTask(Context context, Collection<RecycledFile> files) {
        this.recycledFiles = files == null ? new ArrayList<>() : new ArrayList<>(files);
        this.recycledFileManager = new RecycledFileManager(context);
    }

    private FileRecycleBinView view() {
        if (callback instanceof FileRecycleBinPresenter.RestoreListener) {
            return (FileRecycleBinView) ((FileRecycleBinPresenter.RestoreListener) callback).presenter.view;
        }
        return null;
    }

    @Override
    public void onPreRun() {
        FileRecycleBinView view = view();
        if (view != null) {
            view.showDeleteStart(recycledFiles.size(), taskId);
        }
    }

    @Override
    public Void runInBackground(Void... params) {
        for (RecycledFile recycledFile : recycledFiles) {
            if (isCancelled()) {
                break;
            }
            boolean deleted = recycledFileManager.deleteFile(recycledFile);
            processedCount++;
            publishProgress(processedCount, deleted ? recycledFile : null);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        RecycledFile deleted = (RecycledFile) values[1];
        if (deleted != null && listener != null) {
            listener.onDeleteComplete(deleted);
        }
        FileRecycleBinView view = view();
        if (view != null) {
            view.showDeleteProgress((Integer) values[0]);
        }
    }

    @Override
    public void onPostRun(Void result) {
        FileRecycleBinView view = view();
        if (view != null) {
            view.showDeleteComplete();
            ((FileRecycleBinPresenter.RestoreListener) callback).presenter.refreshRecycleBin();
        }
    }
}
