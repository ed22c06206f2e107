/*
 * Moves selected files into an app recycle bin off the main thread and keeps a copy of the file
 * groups in step with what was removed. runInBackground first copies the input groups, then for
 * each pending file renames it into the recycle-bin directory under a random UUID and records
 * source path, UUID, time and type through the manager's DAO. Successes and failures are counted,
 * removed paths are reported to FileDeleter in batches, and each file is dropped from the group
 * holding it. Afterwards empty groups are removed and onPostRun hands the remaining groups to the
 * view through the DeleteListener callback.
 */
package app.melmerel.task;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alsato.security.melmerel.model.FileInfo;
import com.alsato.security.melmerel.model.RecycledFile;
import com.alsato.security.melmerel.ui.presenter.MelmeRelJunkMessagePresenter;

import asynctask.BaseAsyncTask;
import whatsappmodel.FileGroup;
import whatsappdata.RecycledFileManager;
import fileutil.FileDeleter;
import storage.RecycleBinPaths;
import whatsappui.MelmeRelView;
import common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class JunkCleanTask extends BaseAsyncTask<Void, Integer, Void> {

    public static final Logger logger = Logger.create(JunkCleanTask.class);
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;
    public final RecycledFileManager recycledFileManager;
    public final List<FileGroup> inputGroups;
    public JunkCleanCallback callback;
    /**
     * Set at the start of runInBackground and read by onPostRun for its size and contents, so it
     * is null before the background step runs.
     */
    public ArrayList groups;
    /**
     * Running totals; their sum is the progress value published after each file.
     */
    public int cleanedCount = 0;
    public int failedCount = 0;
    /**
     * The task's own copy of the caller's set, so later changes by the caller do not alter which
     * files are cleaned or the total logged during progress.
     */
    public final HashSet pendingFiles;

    public JunkCleanTask(Context context, List<FileGroup> groups, HashSet pendingFiles) {
        this.inputGroups = groups;
        this.pendingFiles = new HashSet<>(pendingFiles);
        this.recycledFileManager = new RecycledFileManager(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void onPostRun(Void result) {
        JunkCleanCallback callback = this.callback;
        if (callback != null) {
            // The callback must be a DeleteListener; any other type throws ClassCastException
            // here.
            MelmeRelJunkMessagePresenter.DeleteListener listener = (MelmeRelJunkMessagePresenter.DeleteListener) callback;
            MelmeRelJunkMessagePresenter.LOG.debug("==> onCleanComplete, group size: " + this.groups.size());
            MelmeRelView view = (MelmeRelView) listener.presenter.view;
            if (view != null) {
                view.showCleanComplete(this.groups);
            }
        }
    }

    @Override
    public final void onPreRun() {
        JunkCleanCallback callback = this.callback;
        if (callback != null) {
            int size = pendingFiles.size();
            MelmeRelJunkMessagePresenter.LOG.debug("==> onCleanStart");
        }
    }

    @Override
    public final Void runInBackground(Void[] params) {
        Iterator<FileInfo> files;

        // Work on copies so the caller's groups stay untouched
        ArrayList groups = new ArrayList(inputGroups.size());
        for (FileGroup group : inputGroups) {
            // Lists and selections are fresh containers, but the FileInfo objects inside are
            // shared with the caller's groups.
            FileGroup copy = new FileGroup(group.name, new ArrayList<>(group.files));
            copy.selectedFiles.addAll(group.selectedFiles);
            groups.add(copy);
        }

        this.groups = groups;
        logger.debug("Size: " + groups.size());
        List<String> deletedPaths = new ArrayList<>();
        files =  pendingFiles.iterator();
        FileInfo fileInfo;
        while (true) {
            // Reset for each file; it becomes true only when both the rename and the database
            // insert succeed.
            boolean recycleSuccess = false;

            if (!files.hasNext()) {
                break;
            } else {
                fileInfo = files.next();
                // Cancellation is checked once per file before any work on it; returning here
                // skips the final batch report and the empty-group pass.
                if (isCancelled()) {
                    return null;
                }
                String filePath = fileInfo.path;
                RecycledFileManager manager = recycledFileManager;
                int type = fileInfo.type;
                // Move the file into the recycle bin and record it in the database
                synchronized(manager) {
                    File fromFile = new File(filePath);
                    // A missing source leaves recycleSuccess false, so it is counted as a failure
                    // below.
                    if (!fromFile.exists()) {
                        RecycledFileManager.LOG.error(String.format("File does not exist, path: %s", (Object[])(new String[]{filePath})), (Throwable)null);
                    } else {
                        // The random UUID becomes the file's name inside the bin, so same-named
                        // files from different folders do not collide; the record maps it back to
                        // the source path.
                        String uuid = UUID.randomUUID().toString();
                        File toFile = new File(RecycleBinPaths.getRecycleBinDir(manager.context), uuid);
                        if (!fromFile.renameTo(toFile)) {
                            RecycledFileManager.LOG.error(String.format("Fail to move file, %s -> %s", filePath, toFile.getAbsolutePath()), (Throwable)null);
                        } else {
                            RecycledFile recycledFile = new RecycledFile();
                            recycledFile.sourcePath = filePath;
                            recycledFile.uuid = uuid;
                            recycledFile.deletedTime = System.currentTimeMillis();
                            recycledFile.type = type;
                            long insertResult = manager.recycledFileDao.insert(recycledFile);
                            // An insert result of zero or less is treated as failure, even though
                            // the file has already been moved into the bin by then.
                            if (insertResult <= 0) {
                                RecycledFileManager.LOG.error(String.format("Fail to insert record to db, %s", recycledFile), (Throwable)null);
                            }

                            recycleSuccess = insertResult > 0;
                        }
                    }
                }

                if (recycleSuccess) {
                    cleanedCount++;
                    deletedPaths.add(filePath);
                    // Report removed paths in batches of 100
                    if (deletedPaths.size() >= 100) {
                        // Example: 250 successes send two batches of 100 here, and the remaining
                        // 50 are sent after the loop.
                        FileDeleter.notifyDeleted(appContext, deletedPaths.toArray(new String[0]));
                        deletedPaths.clear();
                    }
                } else {
                    failedCount++;
                }

                // The search stops at the first group whose list contained the file; files that
                // failed to move are removed from the groups as well.
                Iterator<FileGroup> groupsIterator = this.groups.iterator();
                while (groupsIterator.hasNext()) {
                    FileGroup group = groupsIterator.next();
                    if (group.files.remove(fileInfo)) {
                        group.selectedFiles.remove(fileInfo);
                        break;
                    }
                }

                // Published progress counts every processed file, successful or not.
                publishProgress(new Integer[]{cleanedCount + failedCount});
            }
        }

        // Sends the last partial batch, fewer than 100 paths, that the loop did not reach.
        if (!deletedPaths.isEmpty()) {
            FileDeleter.notifyDeleted(appContext, deletedPaths.toArray(new String[0]));
            deletedPaths.clear();
        }

        // Only groups with at least one remaining file are kept for onPostRun.
        Iterator groupIterator = this.groups.iterator();
        while (groupIterator.hasNext()) {
            FileGroup group = (FileGroup) groupIterator.next();
            if (group.files.size() < 1) {
                groupIterator.remove();
            }
        }

        long totalRemaining = 0;
        for (FileGroup group : (ArrayList<FileGroup>) this.groups) {
            files = group.files.iterator();
            while (files.hasNext()) {
                fileInfo = files.next();
                totalRemaining +=  fileInfo.size;
            }
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Integer[] values) {
        Integer[] progress = values;
        JunkCleanCallback callback = this.callback;
        if (callback != null) {
            // Progress is only logged against the pending total here; nothing is forwarded to the
            // view.
            int total = pendingFiles.size();
            int processed = progress[0];
            MelmeRelJunkMessagePresenter.LOG.debug("==> onCleanProgressUpdated: total, " + total + ", processed: " + processed);
        }
    }

    public interface JunkCleanCallback {
    }
}
