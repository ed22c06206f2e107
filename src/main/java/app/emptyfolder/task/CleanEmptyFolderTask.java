/*
 * Deletes a chosen list of empty folders on a background thread and reports how many were removed.
 * Each LabeledFlag entry holds a location in label: when flagged is set the label is parsed as a
 * document URI and deleted through DocumentFile, otherwise it is treated as a file-system path.
 * The pre- and post-execute hooks reach the presenter's view through the listener to announce the
 * start and the final deletedCount, so listener must be assigned before the task runs for either
 * to fire.
 */
package app.emptyfolder.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import com.alsato.security.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;

import java.io.File;
import java.util.List;

import emptyfolderview.CleanEmptyFolderView;
import async.ManagedAsyncTask;

public final class CleanEmptyFolderTask extends ManagedAsyncTask {

    /**
     * The application context is kept instead of the caller's, so holding it across the background
     * run does not keep an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final List<app.common.LabeledFlag> folders;
    public CleanCallback listener;
    /**
     * Counts only delete() calls that returned true; skipped or failed entries leave it unchanged.
     */
    public int deletedCount;

    public CleanEmptyFolderTask(@NonNull final Context context,
                                @NonNull final List<app.common.LabeledFlag> folders) {
        this.folders = folders;
        this.deletedCount = 0;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handlePostExecute(final Object result) {
        final CleanCallback listener = this.listener;
        if (listener != null) {
            final int deletedCount = this.deletedCount;
            // The listener must be a CleanEmptyFolderPresenter.TaskCallback, otherwise this cast
            // throws; the view read through it may be null, in which case the count is dropped.
            final CleanEmptyFolderView view = (CleanEmptyFolderView)
                    ((CleanEmptyFolderPresenter.TaskCallback) listener).this$0.view;
            if (view != null) {
                view.onCleanEmptyFoldersComplete(deletedCount);
            }
        }
    }

    @Override
    public final void handlePreExecute() {
        final CleanCallback listener = this.listener;
        if (listener != null) {
            final CleanEmptyFolderView view = (CleanEmptyFolderView)
                    ((CleanEmptyFolderPresenter.TaskCallback) listener).this$0.view;
            if (view != null) {
                view.onCleanEmptyFoldersStart();
            }
        }
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        for (final app.common.LabeledFlag folder : this.folders) {
            if (folder.flagged) {
                final Uri uri = Uri.parse(folder.label);
                final DocumentFile folderDocFile =
                        DocumentFile.fromSingleUri(this.context, uri);

                // A document file that cannot be built from the URI is skipped and not counted.
                if (folderDocFile == null) {
                    continue;
                }
                if (folderDocFile.delete()) {
                    ++this.deletedCount;
                }
            } else {
                final File folderFile = new File(folder.label);
                if (folderFile.exists()) {
                    // A path that now names a regular file is left alone; File.delete removes a
                    // directory only when it is empty, so a folder that gained content since the
                    // scan stays and is not counted.
                    if (!folderFile.isDirectory()) {
                        continue;
                    }
                    if (folderFile.delete()) {
                        ++this.deletedCount;
                    }
                }
            }
        }

        return null;
    }

    public interface CleanCallback {

    }
}
