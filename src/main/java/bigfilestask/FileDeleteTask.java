package bigfilestask;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.alsato.security.elvifen.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import async.ManagedAsyncTask;
import bigfilescontract.ElviFenView;

/**
 * Deletes the chosen big files and tells the media store. By default the end is reported to
 * the screen that asked for it.
 */
public final class FileDeleteTask extends ManagedAsyncTask<Void, Integer, Integer> {
    public final Context context;
    public final List<FileInfo> files;
    public ProgressListener listener;

    /** Delete progress. */
    public interface ProgressListener {
        default void onDeleteProgress(FileDeleteTask task, int deleted, int total) {
        }

        default void onDeleteComplete(FileDeleteTask task, int deleted) {
            if (task.context instanceof ElviFenView) {
                ((ElviFenView) task.context).onDeleteFinished();
            }
        }
    }

    public FileDeleteTask(Context context, HashSet files) {
        this.context = context;
        this.files = new ArrayList<>();
        if (files != null) {
            for (Object o : files) {
                this.files.add((FileInfo) o);
            }
        }
    }

    @Override
    public Integer runInBackground(Void... params) {
        int deleted = 0;
        List<String> paths = new ArrayList<>();
        for (FileInfo info : files) {
            if (isCancelled()) {
                break;
            }
            File file = new File(info.filePath);
            if (!file.exists() || file.delete()) {
                deleted++;
                paths.add(info.filePath);
            }
            publishProgress(deleted);
        }
        if (context != null && !paths.isEmpty()) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
        }
        return deleted;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && values.length > 0) {
            listener.onDeleteProgress(this, values[0], files.size());
        }
    }

    @Override
    public void onPostRun(Integer deleted) {
        if (listener != null) {
            listener.onDeleteComplete(this, deleted == null ? 0 : deleted);
        }
    }
}
