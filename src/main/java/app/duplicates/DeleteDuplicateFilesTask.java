package app.duplicates;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.alsato.security.elvifen.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import async.ManagedAsyncTask;

/**
 * Deletes the chosen duplicate copies in the background, tells the media store, and reports how
 * many were deleted and the bytes freed.
 */
public final class DeleteDuplicateFilesTask extends ManagedAsyncTask<Void, Void, Boolean> {

    public interface Listener {
        void onDeleteStart(int count);

        void onDeleteComplete(int deletedCount, long freedSize);
    }

    public final Context context;
    public final List<FileInfo> files;
    public Listener listener;
    public int deletedCount;
    public long freedSize;

    public DeleteDuplicateFilesTask(Context context, Collection<FileInfo> files) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.files = new ArrayList<>(files);
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onDeleteStart(files.size());
        }
    }

    @Override
    public Boolean runInBackground(Void... params) {
        List<String> deletedPaths = new ArrayList<>();
        for (FileInfo info : files) {
            if (isCancelled()) {
                break;
            }
            File file = new File(info.filePath);
            if (file.exists() && file.delete()) {
                deletedCount++;
                freedSize += info.fileSize;
                deletedPaths.add(info.filePath);
            }
        }
        if (!deletedPaths.isEmpty()) {
            MediaScannerConnection.scanFile(context, deletedPaths.toArray(new String[0]), null, null);
        }
        return deletedCount == files.size();
    }

    @Override
    public void onPostRun(Boolean allDeleted) {
        if (listener != null) {
            listener.onDeleteComplete(deletedCount, freedSize);
        }
    }
}
