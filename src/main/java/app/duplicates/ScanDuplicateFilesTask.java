package app.duplicates;

import java.util.List;

import async.ManagedAsyncTask;
import model.DuplicateGroup;

/**
 * Runs DuplicateFilesFinder in the background and reports start, progress and the groups found.
 */
public final class ScanDuplicateFilesTask extends ManagedAsyncTask<Void, Integer, List<DuplicateGroup>> {

    public interface Listener {
        void onScanStart();

        void onScanProgress(int scannedCount);

        void onScanComplete(List<DuplicateGroup> groups);
    }

    public Listener listener;

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    public List<DuplicateGroup> runInBackground(Void... params) {
        DuplicateFilesFinder finder = new DuplicateFilesFinder(count -> publishProgress(count), this::isCancelled);
        return finder.find();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && values.length > 0) {
            listener.onScanProgress(values[0]);
        }
    }

    @Override
    public void onPostRun(List<DuplicateGroup> groups) {
        if (listener != null) {
            listener.onScanComplete(groups);
        }
    }
}
