package emptyfolderscan;

import androidx.documentfile.provider.DocumentFile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Walks one folder of the Android/data document tree in the pool: an empty folder is reported,
 * each sub folder is queued as a new walk. When the last walk ends the collector runs.
 */
public final class FindEmptyFoldersRunnable implements Runnable {
    public final FileFinder fileFinder;
    public final FolderCallback folderCallback;
    public final DocumentFile folder;
    public final ExecutorService executorService;
    public final ResultCallback resultCallback;
    public final ResultCollector resultCollector;
    /** The tree root itself is never reported as empty. */
    public final boolean isRoot;

    public FindEmptyFoldersRunnable(FileFinder fileFinder, FolderCallback folderCallback, DocumentFile folder,
                                    ExecutorService executorService, ResultCallback resultCallback,
                                    ResultCollector resultCollector) {
        this(fileFinder, folderCallback, folder, executorService, resultCallback, resultCollector, true);
        folderCallback.onFolderQueued();
    }

    private FindEmptyFoldersRunnable(FileFinder fileFinder, FolderCallback folderCallback, DocumentFile folder,
                                     ExecutorService executorService, ResultCallback resultCallback,
                                     ResultCollector resultCollector, boolean isRoot) {
        this.fileFinder = fileFinder;
        this.folderCallback = folderCallback;
        this.folder = folder;
        this.executorService = executorService;
        this.resultCallback = resultCallback;
        this.resultCollector = resultCollector;
        this.isRoot = isRoot;
    }

    @Override
    public void run() {
        try {
            if (folder != null && folder.isDirectory()) {
                DocumentFile[] children = folder.listFiles();
                if (children.length == 0) {
                    if (!isRoot) {
                        resultCallback.onEmptyFolderFound(folder.getUri().toString());
                    }
                } else {
                    for (DocumentFile child : children) {
                        if (child.isDirectory()) {
                            folderCallback.onFolderQueued();
                            try {
                                executorService.execute(new FindEmptyFoldersRunnable(fileFinder, folderCallback,
                                        child, executorService, resultCallback, resultCollector, false));
                            } catch (RejectedExecutionException e) {
                                folderCallback.onFolderDone();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileFinder.LOG.warn("Failed to walk " + (folder == null ? null : folder.getUri()), e);
        } finally {
            if (folderCallback.onFolderDone()) {
                resultCollector.run();
            }
        }
    }
}
