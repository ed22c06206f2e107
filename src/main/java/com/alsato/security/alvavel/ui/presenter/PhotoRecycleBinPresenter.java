/*
 * Drives a photo recycle bin screen: it reloads the bin contents through a chain triggered by
 * resultRelay, and runs delete and restore jobs as background tasks. onTakeView creates the loader
 * and the chain. Each o_2.INSTANCE pushed into resultRelay, whether from refresh or from the end
 * of a delete or restore, enters that chain, which is given RecycleBinLoadFunction and ends in
 * RecycleBinResultConsumer or RecycleBinErrorConsumer. setSelectedItems starts DeletePhotosTask
 * and setItems starts RestorePhotosTask; each reports progress and completion to the attached
 * RecentAppView through its listener. onDropView cancels both tasks and releases the chain.
 */
package com.alsato.security.alvavel.ui.presenter;

import com.alsato.security.antivirus.R;

import common.AsyncTaskRunner;
import common.Logger;

import cr.c_2;

import h7.o_2;

import java.util.HashSet;
import java.util.List;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import photomodel.PhotoRecycleBinItem;

import presenterfunctions.RecycleBinErrorConsumer;
import presenterfunctions.RecycleBinLoadFunction;
import presenterfunctions.RecycleBinResultConsumer;

import recyclebin.PhotoRecycleBinManager;

import tasks.DeletePhotosTask;
import tasks.RestorePhotosTask;

import views.RecentAppView;
import views.SelectableListView;

public class PhotoRecycleBinPresenter extends BasePresenter implements SelectableListView {

    public static final Logger log = Logger.forClass(PhotoRecycleBinPresenter.class);

    /**
     * Created anew on every onTakeView from the view's context.
     */
    public PhotoRecycleBinManager loader;
    /**
     * Every push in this class sends o_2.INSTANCE; refresh and both task-completion callbacks push
     * it.
     */
    public final nr.a_2<Object> resultRelay = new nr.a_2<>();
    public c_2 subscription;

    public DeletePhotosTask deleteTask;
    public RestorePhotosTask restoreTask;

    public final DeleteTaskListener deleteTaskListener = new DeleteTaskListener();
    public final RestoreTaskListener restoreTaskListener = new RestoreTaskListener();

    @Override
    public void onTakeView(BasePresenterView presenterView) {
        // The cast requires the presenter view to be a RecentAppView; any other type throws
        // ClassCastException here.
        RecentAppView view = (RecentAppView) presenterView;
        loader = new PhotoRecycleBinManager(view.getContext());

        // d combines resultRelay with mr.a_2.c, er.e_2 wraps the result with
        // RecycleBinLoadFunction(this), and d(vq.a_2.a()) is then applied.
        er.f_2 source = resultRelay.d(mr.a_2.c);
        uq.c_2 pipeline = new er.e_2<>(source, new RecycleBinLoadFunction(this))
                .d(vq.a_2.a());
        // The observer is both subscribed through b and kept as subscription, so onDropView
        // releases the same object that receives results.
        c_2 observer = new c_2<>(new RecycleBinResultConsumer(this), new RecycleBinErrorConsumer());
        pipeline.b(observer);
        subscription = observer;
    }



    private class DeleteTaskListener implements DeletePhotosTask.Listener {
        @Override
        public void onDeleteComplete(int successCount, int failedCount) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            // Progress is hidden before the toast. A single failure selects clean_fail: for
            // example, 9 succeeded and 1 failed shows clean_fail, while 10 and 0 shows cleaned.
            view.hideProgress();

            if (failedCount == 0) {
                android.widget.Toast.makeText(view.getContext(), R.string.cleaned, android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(view.getContext(), R.string.clean_fail, android.widget.Toast.LENGTH_SHORT).show();
            }
            // Sends o_2.INSTANCE into resultRelay, the same step refresh takes, so the load chain
            // runs again after the delete.
            resultRelay.a(o_2.INSTANCE);
        }

        @Override
        public void onDeleteTaskPrepareStart(int taskCount) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            // The total is passed to showMessage with an empty text before any file is deleted.
            // Later progress passes only finishedCount, and totalCnt and progressText are not
            // forwarded.
            view.showMessage(taskCount, "");
        }

        @Override
        public void onDeleteFileDeleted(int finishedCount, int totalCnt, String progressText) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            view.setDeleteProgress(finishedCount);
        }
    }

    private class RestoreTaskListener implements RestorePhotosTask.Listener {

        @Override
        public void onRestoreTaskPrepareStart(int totalCnt) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            // Mirrors the delete flow: showError receives the total and an empty string, and later
            // progress passes only finishedCount through showProgressDialog.
            view.showError(totalCnt, "");
        }

        @Override
        public void onRestoreTaskRestored(int finishedCount, int totalCnt, String progressText) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            view.showProgressDialog(finishedCount);
        }

        @Override
        public void onRestoreTaskFinished(List<PhotoRecycleBinItem> failedItems) {
            RecentAppView view = (RecentAppView) attachedView;
            if (view == null) {
                return;
            }
            view.hideDialog();
            // A null list and an empty list both count as full success; one failed item is enough
            // for restore_fail.
            if (failedItems == null || failedItems.isEmpty()) {
                android.widget.Toast.makeText(view.getContext(), R.string.restored, android.widget.Toast.LENGTH_SHORT).show();
            } else {
                android.widget.Toast.makeText(view.getContext(), R.string.restore_fail, android.widget.Toast.LENGTH_SHORT).show();
            }

            // Triggers the load chain again, as refresh does, so the list reflects the restore.
            resultRelay.a(o_2.INSTANCE);
        }
    }

    @Override
    public void onDropView() {
        // Here cancel(true) runs before the listener is cleared. The fields are nulled so
        // setSelectedItems and setItems create new tasks next time.
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.listener = null;
            deleteTask = null;
        }

        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.listener = null;
            restoreTask = null;
        }

        // The subscription is passed to zq.b.a only while b() returns false, and the field is then
        // cleared.
        if (subscription != null && !subscription.b()) {
            zq.b.a(subscription);
            subscription = null;
        }
    }

    @Override
    public void setSelectedItems(HashSet itemHashSet) {
        // An earlier delete is cancelled and detached first, so only the newest task reports to
        // deleteTaskListener. If no view is attached, the old task is still cancelled, nothing new
        // starts, and deleteTask keeps pointing at the cancelled task.
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.listener = null;
        }

        RecentAppView view = (RecentAppView) attachedView;
        if (view == null) {
            return;
        }
        // The raw HashSet goes to the task unchanged.
        deleteTask = new DeletePhotosTask(view.getContext(), itemHashSet);
        deleteTask.listener = deleteTaskListener;
        AsyncTaskRunner.execute(deleteTask, new Void[]{});
    }

    @Override
    public void refresh() {
        resultRelay.a(o_2.INSTANCE);
    }

    @Override
    public void setItems(HashSet itemHashSet) {
        // An earlier restore is cancelled and detached first, so only the newest task reports to
        // restoreTaskListener. Without a view, no new task starts.
        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.listener = null;
        }

        RecentAppView view = (RecentAppView) attachedView;
        if (view == null) {
            return;
        }
        restoreTask = new RestorePhotosTask(view.getContext(), itemHashSet);
        restoreTask.listener = restoreTaskListener;
        AsyncTaskRunner.execute(restoreTask, new Void[]{});
    }
}
