package bigfilestask;

import android.content.Context;
import android.os.Environment;

import com.alsato.security.elvifen.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import async.ManagedAsyncTask;
import bigfilescontract.ElviFenView;
import filetype.AppFilterConstants;
import logging.Logger2;

/**
 * Walks the shared storage for files of at least the chosen size (10 MB, 50 MB, 100 MB, 500 MB
 * or 1 GB by size category) and, by time category, last changed more than a week, a month, three
 * months, six months or a year ago (0: any time); returns them largest first, typed by MIME type.
 * Hidden folders and Android/data, Android/obb are skipped. The type filter is applied by the list.
 */
public final class FileScanTask extends ManagedAsyncTask<Void, Void, List<FileInfo>> {
    public static final Logger2 LOG = Logger2.create(FileScanTask.class);
    public static final long[] MIN_SIZES = {10L << 20, 50L << 20, 100L << 20, 500L << 20, 1L << 30};
    public static final long[] MIN_AGES_DAYS = {0, 7, 30, 90, 180, 365};

    public final Context context;
    public final long minSize;
    public final long maxLastModified;
    public ProgressListener listener;

    /** Scan progress. By default the result goes to the screen that started the scan. */
    public interface ProgressListener {
        default void onScanStart(FileScanTask task) {
            if (task.context instanceof ElviFenView) {
                ((ElviFenView) task.context).onScanPrepared();
            }
        }

        default void onScanComplete(FileScanTask task, List<FileInfo> files) {
            if (task.context instanceof ElviFenView) {
                ((ElviFenView) task.context).showScanResult(files);
            }
        }
    }

    public FileScanTask(Context context, int sizeCategory, int timeCategory) {
        this.context = context;
        this.minSize = MIN_SIZES[Math.max(0, Math.min(MIN_SIZES.length - 1, sizeCategory))];
        long days = MIN_AGES_DAYS[Math.max(0, Math.min(MIN_AGES_DAYS.length - 1, timeCategory))];
        this.maxLastModified = days == 0 ? Long.MAX_VALUE : System.currentTimeMillis() - days * 86400000L;
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onScanStart(this);
        }
    }

    @Override
    public List<FileInfo> runInBackground(Void... params) {
        List<FileInfo> files = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        scan(root, root, files);
        Collections.sort(files);
        return files;
    }

    private void scan(File root, File dir, List<FileInfo> out) {
        if (isCancelled() || dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                String relative = child.getAbsolutePath().substring(root.getAbsolutePath().length());
                if (relative.equals("/Android/data") || relative.equals("/Android/obb")) {
                    continue;
                }
                scan(root, child, out);
            } else if (child.length() >= minSize && child.lastModified() <= maxLastModified) {
                String mimeType = AppFilterConstants.getMimeType(child.getName());
                FileInfo info = new FileInfo(child.length(), child.lastModified(), child.getAbsolutePath(), child.getName(), mimeType);
                info.fileType = AppFilterConstants.getFileType(mimeType);
                out.add(info);
            }
        }
    }

    @Override
    public void onPostRun(List<FileInfo> files) {
        LOG.debug("Big files found: " + (files == null ? 0 : files.size()));
        if (listener != null) {
            listener.onScanComplete(this, files == null ? new ArrayList<>() : files);
        }
    }
}
