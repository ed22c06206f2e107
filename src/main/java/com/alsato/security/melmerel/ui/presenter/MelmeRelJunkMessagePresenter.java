/*
 * Runs the two background jobs of a junk message screen: grouping a list of file entries, and
 * cleaning the selected items out of those groups. Each start method returns without doing
 * anything when no view is attached. Otherwise it builds its task from the view's context, hands
 * it a callback holder that points back to this presenter, and executes it. onDestroy detaches and
 * cancels whichever tasks are still referenced.
 */
package com.alsato.security.melmerel.ui.presenter;

import com.alsato.security.melmerel.model.FileInfo;

import app.melmerel.task.GroupFilesTask;
import app.melmerel.task.JunkCleanTask;

import contract.JunkMessageActions;
import contract.WhatsAppCleanerView;

import mvp.BasePresenter;

import logging.Logger2;
import common.AsyncTaskRunner;

import java.util.HashSet;
import java.util.List;

public class MelmeRelJunkMessagePresenter extends BasePresenter<WhatsAppCleanerView> implements JunkMessageActions {
    public static final Logger2 LOG = Logger2.create(MelmeRelJunkMessagePresenter.class);

    /**
     * The most recent clean task, kept so onDestroy can stop it; it is null after onDestroy.
     */
    public JunkCleanTask deleteTask;
    public GroupFilesTask loadTask;

    @Override
    public final void startLoading(List<FileInfo> junkFileList) {
        WhatsAppCleanerView view = this.view;
        if (view == null) {
            return;
        }

        loadTask = new GroupFilesTask(view.getContext(), junkFileList);
        // The single loadListener field is handed to every grouping task this presenter starts.
        loadTask.callback = loadListener;
        AsyncTaskRunner.execute(loadTask);
    }

    @Override
    public final void startDeleting(List junkGroupList, HashSet selectedItemSet) {
        WhatsAppCleanerView view = this.view;
        if (view == null) {
            return;
        }

        deleteTask = new JunkCleanTask(view.getContext(), junkGroupList, selectedItemSet);
        deleteTask.callback = deleteListener;
        AsyncTaskRunner.execute(deleteTask);
    }

    /**
     * Both listeners are fields created with the presenter, so they exist before any start method
     * runs, and every task of the matching kind reuses them.
     */
    public final DeleteListener deleteListener = new DeleteListener(this);

    public final LoadListener loadListener = new LoadListener(this);

    @Override
    public final void onDestroy() {
        // The callback is cleared before cancelling, so a result delivered during cancellation
        // finds no listener and never reaches a destroyed view.
        if (deleteTask != null) {
            deleteTask.callback = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }

        if (loadTask != null) {
            loadTask.callback = null;
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /** Lets GroupFilesTask reach this presenter's view. */
    public static final class LoadListener implements GroupFilesTask.GroupingCallback {
        public final MelmeRelJunkMessagePresenter presenter;

        public LoadListener(MelmeRelJunkMessagePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** Lets JunkCleanTask reach this presenter's view. */
    public static final class DeleteListener implements JunkCleanTask.JunkCleanCallback {
        public final MelmeRelJunkMessagePresenter presenter;

        public DeleteListener(MelmeRelJunkMessagePresenter presenter) {
            this.presenter = presenter;
        }
    }
}
