/*
 * Drives the clipboard history screen, turning user actions into background tasks and database
 * updates. attachView fetches the ClipboardMonitor and builds subscription from subject with
 * LoadClipContentsFunction and ShowClipContentsConsumer; onStart, reload and
 * onClipContentChangedEvent each pass LOCK to subject.a. removeClip, pin, setLabel and clearAll
 * each start a fresh task on the attached view's context, store it in a field and attach the
 * matching listener, and cancelTasks detaches and cancels whatever those fields hold. attachView
 * must run before reload or refresh, since both use dbHelper.
 */
package com.alsato.security.clipboardmanager.ui.presenter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import clipboard2.ClipboardActions;
import clipboard2.ClipboardView;

import clipdatabase.ClipContentDao;

import clipevent.ClipContentChangedEvent;

import clipfunction.LoadClipContentsFunction;
import clipfunction.ShowClipContentsConsumer;

import app.clipboard.ClipboardMonitor;

import cliptask.ClearClipContentsTask;
import cliptask.ClipContentDeleteTask;
import cliptask.ClipContentRemoveTask;
import cliptask.ClipContentSaveTask;

import com.alsato.security.clipboardmanager.model.ClipContent;

import common.AsyncTaskRunner;
import logging.Logger2;

import cr.c_2;

import org.greenrobot.eventbus.Subscribe;

import er.e_2;

import er.f_2;

import org.greenrobot.eventbus.ThreadMode;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import uq.g_2;

public class ClipboardManagerPresenter extends BasePresenter implements ClipboardActions {

    public static final Logger2 LOG = Logger2.createLogger(ClipboardManagerPresenter.class);
    /**
     * The same object is passed on every subject.a call.
     */
    public static final Object LOCK = new Object();
    public final nr.a_2<Object> subject = new nr.a_2<>();
    public final com.alsato.security.clipboardmanager.ui.presenter.ClipDeleteListener deleteListener = new com.alsato.security.clipboardmanager.ui.presenter.ClipDeleteListener();
    /**
     * Each task field holds only the latest task of its kind, since every new request overwrites
     * it, so cancelTasks reaches only that one.
     */
    public ClipContentDeleteTask deleteTask;
    /**
     * Overrides nothing, so completion of a clear-all task has no effect on this presenter.
     */
    public final ClearClipContentsTask.Listener
            clearAllListener = new ClearClipContentsTask.Listener() {
    };
    public ClearClipContentsTask clearAllTask;
    public final ClipSaveListener saveListener = new ClipSaveListener();
    public ClipContentSaveTask saveTask;
    public final ClipRemoveListener removeListener = new ClipRemoveListener();
    public ClipContentRemoveTask removeTask;
    /**
     * Assigned in attachView and nulled by cancelTasks.
     */
    public c_2 subscription;
    /**
     * Assigned in attachView; reload and refresh dereference it and throw NullPointerException if
     * it is still null.
     */
    public ClipboardMonitor dbHelper;

    /**
     * Does nothing when no view is attached; otherwise runs a new delete task with clip as its
     * parameter, replacing any earlier one in deleteTask.
     */
    @Override
    public final void removeClip(ClipContent clip) {
        ClipboardView view = (ClipboardView) attachedView;
        if (view == null) {
            return;
        }

        deleteTask = new ClipContentDeleteTask(view.getContext());
        deleteTask.listener = deleteListener;
        AsyncTaskRunner.execute(deleteTask, clip);
    }

    @Override
    public final void clearAll() {
        ClipboardView view = (ClipboardView) attachedView;
        if (view == null) {
            return;
        }

        // reload runs first, so the clipboard is cleared and LOCK reaches subject before the
        // clear-all task starts.
        reload();
        clearAllTask = new ClearClipContentsTask(view.getContext());
        clearAllTask.listener = clearAllListener;
        AsyncTaskRunner.execute(clearAllTask);
    }

    /**
     * Runs on the main thread for each posted ClipContentChangedEvent, passing LOCK to subject.a
     * just as onStart and reload do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipContentChangedEvent(ClipContentChangedEvent event) {
        subject.a(LOCK);
    }

    @Override
    public final void setLabel(final ClipContent clip, String label) {
        ClipboardView view = (ClipboardView) attachedView;
        if (view == null) {
            return;
        }

        // The clip and new label go to the task's constructor, so execute is called with no
        // parameters.
        saveTask = new ClipContentSaveTask(view.getContext(), clip, label);
        saveTask.listener = saveListener;
        AsyncTaskRunner.execute(saveTask);
    }

    /**
     * Runs a ClipContentRemoveTask on clip with removeListener attached; with no view attached no
     * task starts.
     */
    @Override
    public final void pin(ClipContent clip) {
        ClipboardView view = (ClipboardView) attachedView;
        if (view == null) {
            return;
        }

        removeTask = new ClipContentRemoveTask(view.getContext());
        removeTask.listener = removeListener;
        AsyncTaskRunner.execute(removeTask, clip);
    }

    /**
     * Clears the clipboard through dbHelper first, then passes LOCK to subject.a.
     */
    @Override
    public final void reload() {
        dbHelper.clearClipboard();
        subject.a(LOCK);

    }

    /**
     * Runs on a new, untracked thread, so cancelTasks cannot stop it and nothing is passed to
     * subject when it finishes.
     */
    @Override
    public final void refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Marks every stored clip content as viewed.
                ClipboardMonitor monitor = ClipboardManagerPresenter.this.dbHelper;
                // Opens a new ClipContentDao on each run and writes through its helper's writable
                // database.
                SQLiteDatabase dataBase = new ClipContentDao(monitor.appContext).dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("isviewed", 1);
                dataBase.update("clip_content", contentValues, null, null);
            }
        }).start();


    }

    @Override
    public final void cancelTasks() {
        // The subscription goes to zq.b.a only while subscription.b() is false, then is nulled so
        // a second call skips it.
        if (subscription != null && !subscription.b()) {
            zq.b.a(subscription);
            subscription = null;
        }

        if (deleteTask != null) {
            // Each listener is detached before cancel(true), and the field is nulled so a repeated
            // cancelTasks skips that task.
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }

        if (removeTask != null) {
            removeTask.listener = null;
            removeTask.cancel(true);
            removeTask = null;
        }

        if (clearAllTask != null) {
            clearAllTask.listener = null;
            clearAllTask.cancel(true);
            clearAllTask = null;
        }

        if (saveTask != null) {
            saveTask.listener = null;
            saveTask.cancel(true);
            saveTask = null;
        }
    }

    @Override
    public final void onStart() {
        subject.a(LOCK);
        // j(this) is called only when e(this) is false, so starting twice does not repeat it;
        // onStop calls l(this) unconditionally.
        if (!dt.b.b().e(this)) {
            dt.b.b().j(this);
        }
    }

    @Override
    public final void onStop() {
        dt.b.b().l(this);
    }

    @Override
    public final void attachView(BasePresenterView clipboardView) {
        // The view must be a ClipboardView, or the cast throws ClassCastException; its context
        // selects the ClipboardMonitor instance.
        dbHelper = ClipboardMonitor.getInstance(((ClipboardView) clipboardView).getContext());
        g_2 scheduler = mr.a_2.c;
        f_2 observable = subject.d(scheduler);
        // Both LoadClipContentsFunction and ShowClipContentsConsumer receive this presenter, and
        // the resulting chain is kept in subscription so cancelTasks can end it.
        subscription = new e_2<>(observable, new LoadClipContentsFunction(this))
                .d(vq.a_2.a())
                .e(new ShowClipContentsConsumer(this));
    }
}
