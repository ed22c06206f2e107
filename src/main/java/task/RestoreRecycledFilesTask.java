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
 * Moves recycle bin entries back to their original paths, in the background. Each file is
 * reported to listener (onDeleteComplete: it left the bin; onRestoreFailed); the presenter's view
 * (through callback) gets the start, the progress and the end, after which the list is reloaded.
 */
public final class RestoreRecycledFilesTask extends BaseAsyncTask<Void, Object, Void> {

    public interface Listener {
        default void onDeleteComplete(RecycledFile recycledFile) {
        }

        default void onRestoreFailed(RecycledFile recycledFile) {
        }
    }

    public Listener listener;
    public RecycleBinDeleteTask.RecycleBinCallback callback;
    public final List<RecycledFile> recycledFiles;
    public final RecycledFileManager recycledFileManager;
    public int processedCount;

    public RestoreRecycledFilesTask(Context context, Collection<RecycledFile> files) {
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
            view.showRestoreStart(recycledFiles.size(), taskId);
        }
    }

    @Override
    public Void runInBackground(Void... params) {
        for (RecycledFile recycledFile : recycledFiles) {
            if (isCancelled()) {
                break;
            }
            boolean restored = recycledFileManager.restoreFile(recycledFile);
            processedCount++;
            publishProgress(processedCount, recycledFile, restored);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        RecycledFile file = (RecycledFile) values[1];
        if (listener != null) {
            if ((Boolean) values[2]) {
                listener.onDeleteComplete(file);
            } else {
                listener.onRestoreFailed(file);
            }
        }
        FileRecycleBinView view = view();
        if (view != null) {
            view.showRestoreProgress((Integer) values[0]);
        }
    }

    @Override
    public void onPostRun(Void result) {
        FileRecycleBinView view = view();
        if (view != null) {
            view.showRestoreComplete();
            ((FileRecycleBinPresenter.RestoreListener) callback).presenter.refreshRecycleBin();
        }
    }
}
