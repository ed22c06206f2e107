/*
 * Runs the file recycle bin screen. It reloads the bin's file list on request, runs restore and
 * delete jobs for a chosen set of files, and passes each result to the attached view. attachView
 * builds the reload pipeline: publishUpdate pushes an event through eventSubject,
 * recycleBin.queryFiles runs on the IO scheduler, and the list is delivered on the main thread to
 * onFilesUpdated. Restore and delete each keep one current task, and starting a new one cancels
 * the previous task and detaches its listener. Every callback reads the current view and drops the
 * result when none is attached, and onDestroy cancels both tasks and disposes the subscription.
 */
package com.alsato.security.melmerel.ui.presenter;

import whatsappdata.RecycledFileManager;

import com.alsato.security.melmerel.model.RecycledFile;

import logging.Logger2;
import common.AsyncTaskRunner;

import contract.FileRecycleBinView;
import contract.RecycleBinActions;

import core.PublishEvent;

import disposables.DisposableHelper;

import java.util.HashSet;

import mainthread.AndroidSchedulers;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import observers.ConsumerObserver;

import operators.MapObservable;

import reactive.Observable;

import schedulers.Schedulers;

import subjects.EventSubject;

import task.DeleteRecycledFilesTask;
import task.RestoreRecycledFilesTask;
import app.melmerel.task.RecycleBinDeleteTask;

public class FileRecycleBinPresenter extends BasePresenter implements RecycleBinActions {
    public static final Logger2 LOG = Logger2.create(FileRecycleBinPresenter.class);
    /**
     * attachView sets this to the same RecycledFileManager instance as fileManager, and the reload
     * pipeline queries through this field.
     */
    public RecycledFileManager recycleBin;
    public RecycledFileManager fileManager;
    public RestoreRecycledFilesTask restoreTask;
    public DeleteRecycledFilesTask deleteTask;
    /**
     * Carries reload requests: the pipeline built in attachView maps each value pushed here to one
     * queryFiles call.
     */
    public final EventSubject<Object> eventSubject = new EventSubject<>();
    /**
     * Kept so onDestroy can dispose the reload pipeline; it is null before attachView and after
     * onDestroy.
     */
    public ConsumerObserver subscription;

    @Override
    public final void attachView(BasePresenterView view) {
        FileRecycleBinView fileRecycleBinView = (FileRecycleBinView) view;
        recycleBin = fileManager = new RecycledFileManager(fileRecycleBinView.getContext());

        // Query on the IO thread, deliver the result on the main thread
        Observable observable = new MapObservable<>(eventSubject.observeOn(Schedulers.IO), event -> recycleBin.queryFiles())
                .observeOn(AndroidSchedulers.mainThread());
        // The view is read when each result arrives rather than captured at attach time, so a list
        // that lands after the view has detached is dropped; errors go to the second consumer,
        // which is built with LOG.
        ConsumerObserver observer = new ConsumerObserver<>(files -> {
            FileRecycleBinView attachedView = (FileRecycleBinView) this.view;
            if (attachedView != null) {
                attachedView.onFilesUpdated(files);
            }
        }, new com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher(LOG, 13));
        observable.subscribe(observer);
        subscription = observer;
    }

    @Override
    public final void restoreSelectedFiles(HashSet fileSet) {
        // The previous restore task is cancelled and its listener cleared so its late results
        // cannot reach the view; this happens even when the method then returns early because no
        // view is attached.
        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.listener = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) this.view;
        if (view == null) {
            return;
        }

        // The task is built from the view's context and the caller's set; listener receives the
        // per-file outcomes, while callback holds a link back to this presenter.
        restoreTask = new RestoreRecycledFilesTask(view.getContext(), fileSet);
        restoreTask.listener = restoreListener;
        restoreTask.callback = new RestoreListener(this);
        AsyncTaskRunner.execute(restoreTask);
    }

    /**
     * Created when the presenter is constructed, so it is already set when restoreSelectedFiles
     * assigns it; both callbacks look up the current view and do nothing once it is gone.
     */
    public final RestoreRecycledFilesTask.Listener restoreListener = new RestoreRecycledFilesTask.Listener() {
        @Override
        public void onDeleteComplete(final RecycledFile recycledFile) {
            FileRecycleBinView view = (FileRecycleBinView) FileRecycleBinPresenter.this.view;
            if (view == null) {
                return;
            }

            view.onFilesRestored(recycledFile);
        }

        @Override
        public void onRestoreFailed(final RecycledFile recycledFile) {
            FileRecycleBinView view = (FileRecycleBinView) FileRecycleBinPresenter.this.view;
            if (view == null) {
                return;
            }

            view.onRestoreFailed(recycledFile);
        }
    };

    @Override
    public final void deleteSelectedFiles(HashSet fileSet) {
        // Same replacement rule as for restore: the running delete task is cancelled and its
        // listener detached before a new one is built.
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.listener = null;
        }

        FileRecycleBinView view = (FileRecycleBinView) this.view;
        if (view == null) {
            return;
        }

        deleteTask = new DeleteRecycledFilesTask(view.getContext(), fileSet);
        deleteTask.listener = deleteListener;
        deleteTask.callback = new RestoreListener(this);
        AsyncTaskRunner.execute(deleteTask);
    }

    @Override
    public final void publishUpdate() {
        // Each call emits one event, which the pipeline maps to one queryFiles run whose result
        // reaches onFilesUpdated if a view is attached.
        eventSubject.onNext(PublishEvent.INSTANCE);
    }

    /**
     * Forwards each deleted file to the view; nothing is forwarded once the view has detached.
     */
    public final DeleteRecycledFilesTask.Listener deleteListener = new DeleteRecycledFilesTask.Listener() {
        @Override
        public void onDeleteComplete(final RecycledFile file) {
            FileRecycleBinView view = (FileRecycleBinView) FileRecycleBinPresenter.this.view;
            if (view == null) {
                return;
            }

            view.onFileDeleted(file);
        }
    };

    @Override
    public final void onDestroy() {
        // Listeners are cleared and fields nulled so cancelled tasks cannot call back into the
        // view, and a later start creates fresh tasks.
        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.listener = null;
            restoreTask = null;
        }

        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask.listener = null;
            deleteTask = null;
        }

        // The isDisposed check avoids disposing twice, and resetting the field makes a second
        // onDestroy skip this block.
        if (subscription != null && !subscription.isDisposed()) {
            DisposableHelper.dispose(subscription);
            subscription = null;
        }
    }

    /** Lets the bin's tasks reach this presenter (its view, and the reload when they end). */
    public static final class RestoreListener implements RecycleBinDeleteTask.RecycleBinCallback {
        /**
         * The presenter that the bin's tasks use to reach the view; it is fixed at construction.
         */
        public final FileRecycleBinPresenter presenter;

        public RestoreListener(FileRecycleBinPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
