/*
 * Background task that deletes the file behind each given FileInfo, then on completion asks the
 * presenter reached through the callback to start a new scan.
 */
package app.melmerel.task;

import com.alsato.security.melmerel.model.FileInfo;
import com.alsato.security.melmerel.ui.presenter.MelmeRelMainPresenter;

import java.util.List;

import asynctask.BaseAsyncTask;

public final class FileDeleteTask extends BaseAsyncTask<Void, Void, Void> {

    public FileDeleteCallback callback;
    public final List<FileInfo> files;

    public FileDeleteTask(List<FileInfo> files) {
        this.files = files;
    }

    @Override
    public final void onPostRun(Void result) {
        // The callback is optional; with none set, completion does nothing, and a set one must be
        // a ScreenEventListener whose target is the main presenter or the casts throw.
        FileDeleteCallback callback = this.callback;
        if (callback != null) {
            ((MelmeRelMainPresenter) ((androidx.core.view.ScreenEventListener) callback).target).startScan();
        }
    }

    @Override
    public final Void runInBackground(Void[] params) {
        for (FileInfo file : files) {
            file.file.delete();
        }
        return null;
    }

    public interface FileDeleteCallback {
    }

}
