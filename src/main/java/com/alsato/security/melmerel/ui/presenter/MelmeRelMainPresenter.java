/*
 * Drives a scan for cleanable files and then a background job over the files of a loaded clean
 * item. Both start methods do nothing while no view is attached, and onDestroy detaches the
 * callbacks and cancels both tasks.
 */
package com.alsato.security.melmerel.ui.presenter;

import melmerel.model.CleanItem;

import app.melmerel.task.FileDeleteTask;
import task.ScanFilesTask;

import melmerel.presenter.CleanItemPresenter;
import contract.WhatsAppCleanerMainView;

import mvp.BasePresenter;

import logging.Logger2;
import common.AsyncTaskRunner;

public class MelmeRelMainPresenter extends BasePresenter<WhatsAppCleanerMainView> implements CleanItemPresenter {
    static {
        Logger2.create(MelmeRelMainPresenter.class);
    }

    public ScanFilesTask scanTask;
    public FileDeleteTask loadTask;

    @Override
    public final void startScan() {
        WhatsAppCleanerMainView view = this.view;
        if (view == null) {
            return;
        }

        // A scan is not restarted while scanTask still holds a task; in this class only onDestroy
        // clears it.
        if (scanTask != null) {
            return;
        }

        scanTask = new ScanFilesTask(view.getContext());
        scanTask.listener = scanListener;
        AsyncTaskRunner.execute(scanTask);
    }

    @Override
    public final void onDataLoaded(CleanItem data) {
        if (view == null) {
            return;
        }
        // Builds the task from the clean item's file list and starts it in the background.
        loadTask = new FileDeleteTask(data.files);
        loadTask.callback = new androidx.core.view.ScreenEventListener(this, 19);
        AsyncTaskRunner.execute(loadTask);
    }

    public final ScanFilesTask.Listener scanListener = new ScanFilesTask.Listener(this) {};

    @Override
    public final void onDestroy() {
        // Listener and callback are detached before cancelling, so neither task reports to the
        // view after destroy.
        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }

        if (loadTask != null) {
            loadTask.callback = null;
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
