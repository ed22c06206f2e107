/*
 * Runs the empty-folder cleaning job for a screen. startCleaning takes the view's context and the
 * labeled list, builds a CleanEmptyFolderTask, attaches the presenter's single callback and hands
 * the task to AsyncTaskRunner. cancelTasks detaches that callback and cancels the task. Only the
 * latest task is tracked, so calling startCleaning again replaces the reference without cancelling
 * the earlier task.
 */
package com.alsato.security.emptyfolder.ui.presenter;

import common.AsyncTaskRunner;

import emptyfoldercontract.CleanEmptyFolderContract;
import emptyfolderview.CleanEmptyFolderView;

import app.common.LabeledFlag;

import app.emptyfolder.task.CleanEmptyFolderTask;

import mvp.BasePresenter;

import java.util.List;

public class CleanEmptyFolderPresenter extends BasePresenter<CleanEmptyFolderView> implements CleanEmptyFolderContract
{
    /**
     * Built once per presenter and shared by every task it starts, so a task can reach the
     * presenter only through this object.
     */
    public final CleanEmptyFolderTask.CleanCallback listener = new TaskCallback(this);
    public CleanEmptyFolderTask cleanTask;

    @Override
    public void startCleaning(List<LabeledFlag> labeldFiles)
    {
        CleanEmptyFolderView view = this.view;
        // A null view means no view is attached: there is no context for the task, so nothing
        // starts.
        if (view == null)
        {
            return;
        }

        cleanTask = new CleanEmptyFolderTask(view.getContext(), labeldFiles);
        cleanTask.listener = listener;
        AsyncTaskRunner.execute(cleanTask, new Void[0]);
    }

    @Override
    public void cancelTasks()
    {
        if (cleanTask != null)
        {
            // The callback is cleared before cancelling, so the cancelled task no longer holds
            // this presenter. Nulling the field afterwards makes a repeated call do nothing.
            cleanTask.listener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    /** Lets CleanEmptyFolderTask reach this presenter's view (this$0). */
    public static final class TaskCallback implements CleanEmptyFolderTask.CleanCallback
    {
        public final CleanEmptyFolderPresenter this$0;

        public TaskCallback(CleanEmptyFolderPresenter presenter)
        {
            this.this$0 = presenter;
        }
    }
}
