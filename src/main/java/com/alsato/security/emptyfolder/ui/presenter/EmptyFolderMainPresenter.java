/*
 * Runs the background search for empty folders for the main screen. startFindingEmptyFolders
 * builds a FindEmptyFoldersTask from the attached view's context, gives it the presenter's shared
 * listener and starts it through AsyncTaskRunner. cancelTasks detaches the listener and cancels
 * the task. Only one task reference is kept, and it is replaced on each start.
 */
package com.alsato.security.emptyfolder.ui.presenter;

import common.AsyncTaskRunner;
import logging.Logger;

import emptyfoldercontract.EmptyFolderMainContract;
import emptyfolderview.EmptyFolderMainView;

import app.emptyfolder.task.FindEmptyFoldersTask;

import mvp.BasePresenter;

public class EmptyFolderMainPresenter extends BasePresenter<EmptyFolderMainView> implements EmptyFolderMainContract
{
    public static final Logger log = Logger.create(EmptyFolderMainPresenter.class);
    /**
     * One listener for the presenter's whole life, handed to each task it starts.
     */
    public final FindEmptyFoldersTask.Listener listener = new TaskCallback(this);

    /**
     * The running search task; it is null before the first start and after cancelTasks.
     */
    public FindEmptyFoldersTask cleanTask;

    @Override
    public void startFindingEmptyFolders()
    {
        EmptyFolderMainView view = this.view;
        // Without an attached view there is no context, so no search is started.
        if (view == null)
        {
            return;
        }

        cleanTask = new FindEmptyFoldersTask(view.getContext());
        cleanTask.listener = listener;
        AsyncTaskRunner.execute(cleanTask, new Void[0]);
    }

    @Override
    public void cancelTasks()
    {
        if (cleanTask != null)
        {
            // Detaching before cancel(true) stops the cancelled task from keeping this presenter.
            // The null makes later calls no-ops.
            cleanTask.listener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    /** Lets FindEmptyFoldersTask reach this presenter's view (this$0). */
    public static final class TaskCallback implements FindEmptyFoldersTask.Listener
    {
        public final EmptyFolderMainPresenter this$0;

        public TaskCallback(EmptyFolderMainPresenter presenter)
        {
            this.this$0 = presenter;
        }
    }
}
