/*
 * Scans shared storage for empty folders in the background and hands the list to the presenter's
 * view. runInBackground walks the external storage root with FileFinder, then on API 30 and later,
 * if FileFinder marks Android/data as accessible, walks that tree through a storage-access
 * document URI on a thread pool, merging into the same results list. Progress integers from either
 * walk reach progressListener, are posted with publishProgress and surface in onProgressUpdate.
 * handlePreExecute stamps startTime, which runInBackground uses to keep the whole scan at no less
 * than four seconds.
 */
package app.emptyfolder.task;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.alsato.security.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import emptyfolderscan.FileFinder;
import emptyfolderscan.FindEmptyFoldersRunnable;
import emptyfolderscan.FolderCallback;
import emptyfolderscan.ResultCallback;
import emptyfolderscan.ResultCollector;
import emptyfolderscan.SortTypeSelectListener;

import emptyfolderview.EmptyFolderMainView;

import logging.Logger2;
import logutil.LogFormat;
import perftrace.PerfTracer;
import async.ManagedAsyncTask;

public final class FindEmptyFoldersTask extends ManagedAsyncTask {
    public static final Logger2 LOG = Logger2.forClass(FindEmptyFoldersTask.class);
    /**
     * Bridges FileFinder's progress callback to publishProgress, so values produced during the
     * walks, including on pool threads, are delivered to onProgressUpdate.
     */
    public final SortTypeSelectListener progressListener =
            progress -> postProgress(this, new Integer[]{progress});
    public final FileFinder fileFinder;
    public Listener listener;
    /**
     * Set in handlePreExecute; if that hook never ran it stays 0, so the elapsed time computed
     * below is huge and no padding sleep happens.
     */
    public long startTime;

    public FindEmptyFoldersTask(final Context context) {
        this.fileFinder = new FileFinder(context);
    }

    public static void postProgress(final FindEmptyFoldersTask task, final Object[] values) {

        task.publishProgress(values);
    }

    @Override
    public final void handlePostExecute(final Object result) {
        // The result is the results list built in runInBackground, passed to the view unchanged.
        final List folders = (List) result;
        final Listener listener = this.listener;
        if (listener != null) {
            final EmptyFolderMainView view = (EmptyFolderMainView)
                    ((EmptyFolderMainPresenter.TaskCallback) listener).this$0.view;
            if (view != null) {
                view.onFindEmptyFoldersComplete(folders);
            }
        }
    }

    @Override
    public final void handlePreExecute() {
        final Listener listener = this.listener;
        if (listener != null) {
            final Logger2 log = EmptyFolderMainPresenter.log;
            LogFormat.appendAndLog(new StringBuilder("onFindEmptyFolderStart, taskId: "),
                    taskId, log);
        }

        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final Object runInBackground(final Object[] params) {
        final FileFinder fileFinder = this.fileFinder;
        final Trace trace = PerfTracer.startTrace("FindEmptyFolders");
        final ArrayList results = new ArrayList<>();

        fileFinder.findEmptyFolders(Environment.getExternalStorageDirectory(), results,
                this.progressListener);

        // Without the second walk, results holds only folders found by the first walk under the
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (fileFinder.androidDataAccessible) {
                // Pool size scales with cores: on an 8-core device it is 8 * 2 + 2 = 18 threads.
                final ExecutorService executorService = Executors.newFixedThreadPool(
                        Runtime.getRuntime().availableProcessors() * 2 + 2);
                // Synchronized because several pool threads add to it concurrently.
                final List foundFolders =
                        Collections.synchronizedList(new LinkedList());
                final Uri androidFolderTreeUri = Uri.parse(
                        "content://com.android.externalstorage.documents/tree" +
                                "/primary%3AAndroid%2Fdata");
                final DocumentFile androidFolder =
                        DocumentFile.fromTreeUri(fileFinder.context, androidFolderTreeUri);
                final FolderCallback folderCallback =
                        new FolderCallback(this.progressListener, 0);
                final ResultCallback resultCallback =
                        new ResultCallback(foundFolders, this.progressListener, results);
                final ResultCollector resultCollector =
                        new ResultCollector(results, foundFolders, executorService);

                executorService.execute(
                        new FindEmptyFoldersRunnable(fileFinder, folderCallback, androidFolder,
                                executorService, resultCallback, resultCollector));

                // awaitTermination returns once the pool has been shut down and drained, or after
                // ten minutes; an interrupt is logged and whatever results were gathered are still
                // returned.
                try {
                    executorService.awaitTermination(10, TimeUnit.MINUTES);
                } catch (final InterruptedException e) {
                    FileFinder.LOG.warn(null, e);
                }
            }
        }


        trace.stop();

        final long currentTime = System.currentTimeMillis();
        // Pads the scan to at least 4000 ms from startTime: if 1500 ms have passed, the thread
        // sleeps 2500 ms. When the clock reads earlier than startTime, no padding is applied.
        if (this.startTime < currentTime) {
            final long elapsedTime = currentTime - this.startTime;
            if (elapsedTime < 4000L) {
                try {
                    Thread.sleep(4000L - elapsedTime);
                } catch (final InterruptedException e) {
                    LOG.error(null, e);
                }
            }
        }

        return results;
    }

    @Override
    public final void onProgressUpdate(final Object[] values) {
        // Values are expected to be an Integer array whose first element is the progress, as
        // postProgress supplies.
        final Integer[] progress = (Integer[]) values;
        final Listener listener = this.listener;
        if (listener != null) {
            final int value = progress[0];
            final EmptyFolderMainView view = (EmptyFolderMainView)
                    ((EmptyFolderMainPresenter.TaskCallback) listener).this$0.view;
            if (view != null) {
                view.onFindEmptyFoldersProgress(value);
            }
        }
    }

    public interface Listener {
    }
}
