/*
 * Groups a list of file records by a date label computed from each one's last-modified time, off
 * the main thread, and hands the groups to a view. Construction resolves the process-wide
 * FileIndexManager, creating it under double-checked locking if absent; its context is used to
 * format the dates. onPreRun tells the view grouping has begun with the task id, runInBackground
 * builds the groups, and onPostRun passes them to the view. Both callbacks reach the view through
 * the callback, which must be a LoadListener, and skip a null view.
 */
package app.melmerel.task;

import android.content.Context;

import com.alsato.security.melmerel.model.FileInfo;
import com.alsato.security.melmerel.ui.presenter.MelmeRelJunkMessagePresenter;

import device.AppUtils;
import asynctask.BaseAsyncTask;
import whatsappdata.FileIndexManager;
import whatsappmodel.FileGroup;
import whatsappui.MelmeRelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupFilesTask extends BaseAsyncTask<Void, Void, List<FileGroup>> {

    public GroupingCallback callback;
    public final FileIndexManager fileIndexManager;
    public final List<FileInfo> fileInfos;

    public GroupFilesTask(Context context, List<FileInfo> files) {
        // The singleton is built with the application context, which outlives any single activity
        // that starts the task.
        Context appContext = context.getApplicationContext();
        // Lazily create the shared instance
        if (FileIndexManager.instance == null) {
            synchronized (FileIndexManager.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from creating two instances.
                if (FileIndexManager.instance == null) {
                    FileIndexManager.instance = new FileIndexManager(appContext);
                }
            }
        }
        fileIndexManager = FileIndexManager.instance;
        this.fileInfos = files;
    }

    @Override
    public final void onPostRun(List<FileGroup> groups) {
        GroupingCallback callback = this.callback;
        if (callback != null) {
            MelmeRelJunkMessagePresenter.LoadListener listener = (MelmeRelJunkMessagePresenter.LoadListener) callback;
            MelmeRelView view = (MelmeRelView) listener.presenter.view;
            if (view != null) {
                view.showFileGroups(groups);
            }
        }
    }

    @Override
    public final void onPreRun() {
        GroupingCallback callback = this.callback;
        if (callback != null) {
            MelmeRelView view = (MelmeRelView) ((MelmeRelJunkMessagePresenter.LoadListener) callback).presenter.view;
            if (view != null) {
                view.showGroupingStart(this.taskId);
            }
        }
    }

    @Override
    public final List<FileGroup> runInBackground(Void[] params) {
        FileIndexManager indexManager = fileIndexManager;

        ArrayList groups = new ArrayList();

        // Group files by the key derived from their timestamp, keeping insertion order
        LinkedHashMap groupMap = new LinkedHashMap();
        // Example: files whose times format to the same label end up in one list in input order,
        // while a new label starts its own group after the earlier ones.
        for (FileInfo fileInfo : fileInfos) {
            long timestamp = fileInfo.lastModified;
            String groupKey = AppUtils.formatDate(indexManager.context, timestamp);
            List groupList = (List) groupMap.get(groupKey);
            // The first file for a key starts a new list, and continue skips the add below so that
            // file is not added twice.
            if (groupList == null) {
                ArrayList newGroupList = new ArrayList();
                newGroupList.add(fileInfo);
                groupMap.put(groupKey, newGroupList);
                continue;
            }
            groupList.add(fileInfo);
        }

        // LinkedHashMap iterates in first-seen key order, so groups follow the order their first
        // file appears in the input; empty input yields an empty list.
        for (Map.Entry groupMapEntry : (Set<Map.Entry>) groupMap.entrySet()) {
            groups.add(new FileGroup((String) groupMapEntry.getKey(), (List) groupMapEntry.getValue()));
        }

        return groups;
    }

    public interface GroupingCallback {

    }
}
