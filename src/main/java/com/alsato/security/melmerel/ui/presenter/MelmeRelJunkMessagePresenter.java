package com.alsato.security.melmerel.ui.presenter;

import com.alsato.security.melmerel.model.FileInfo;

import app.melmerel.task.GroupFilesTask;
import app.melmerel.task.JunkCleanTask;

import contract.JunkMessageActions;
import contract.WhatsAppCleanerView;

import mvp.BasePresenter;

import common.Logger2;
import common.TaskExecutor;

import java.util.HashSet;
import java.util.List;

/**
 * Presenter that groups junk files and deletes the selected ones, each as a background task.
 */
public class MelmeRelJunkMessagePresenter extends BasePresenter<WhatsAppCleanerView> implements JunkMessageActions {
    public static final Logger2 LOG = Logger2.create(MelmeRelJunkMessagePresenter.class);

    public JunkCleanTask deleteTask;
    public GroupFilesTask loadTask;

    @Override
    public final void startLoading(List<FileInfo> junkFileList) {
        // Without a view there is no context, so nothing is loaded.
        WhatsAppCleanerView view = this.view;
        if (view == null) {
            return;
        }

        loadTask = new GroupFilesTask(view.getContext(), junkFileList);
        loadTask.listener = loadListener;
        TaskExecutor.execute(loadTask);
    }

    @Override
    public final void startDeleting(List junkGroupList, HashSet selectedItemSet) {
        WhatsAppCleanerView view = this.view;
        if (view == null) {
            return;
        }

        deleteTask = new JunkCleanTask(view.getContext(), junkGroupList, selectedItemSet);
        deleteTask.listener = deleteListener;
        TaskExecutor.execute(deleteTask);
    }

    /**
     * Neither listener overrides anything here, so task callbacks have no effect in this class.
     */
    public final JunkCleanTask.Listener deleteListener = new JunkCleanTask.Listener() {};

    public final GroupFilesTask.Listener loadListener = new GroupFilesTask.Listener() {};

    @Override
    public final void onDestroy() {
        // The listener is cleared before cancelling, so any callback made during cancellation
        // finds no listener.
        if (deleteTask != null) {
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }

        if (loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
