/*
 * Drives a game-removal screen through background tasks. hideProgress starts a
 * LoadInstalledGamesTask whose callbacks show the loading state and then the list.
 * showSelectedApps starts a DeleteGamesTask for a non-empty selection, and its completion shows
 * the empty state. Each callback first checks attachedView and does nothing once the view is
 * detached, and cancelTasks detaches and cancels whichever tasks are still referenced.
 */
package com.alsato.security.selmemex.ui.presenter;

import common.AsyncTaskRunner;
import logging.Logger2;

import app.selmemex.view.GameAppLoadView;
import app.selmemex.view.GameAppSetView;

import seldalor.DeleteGamesTask;
import seldalor.LoadInstalledGamesTask;

import java.util.ArrayList;
import java.util.HashSet;

import mvp.BasePresenter;

/**
 * Presenter for removing games
 * */

public class RemoveGamePresenter extends BasePresenter<GameAppLoadView> implements GameAppSetView {

    public static final Logger2 log = Logger2.forClass(RemoveGamePresenter.class);

    public LoadInstalledGamesTask loadTask;
    public DeleteGamesTask removeTask;

    public final LoadInstalledGamesTask.LoadGamesCallback loadListener = new LoadInstalledGamesTask.LoadGamesCallback() {
        @Override
        public void onLoadStart(String appType) {
            log.debug("==> onLoadStart");

            GameAppLoadView view = attachedView;
            if (view == null) {
                return;
            }

            view.showLoading();
        }

        @Override
        public void onLoaded(ArrayList<com.alsato.security.selmemex.model.GameApp> gameApps) {
            log.debug("==> onLoadComplete");

            GameAppLoadView view = attachedView;
            if (view == null) {
                return;
            }

            view.showGameAppList(gameApps);
        }
    };

    public final DeleteGamesTask.DeleteGamesCallback removeListener = new DeleteGamesTask.DeleteGamesCallback() {
        @Override
        public void onDeleted() {
            GameAppLoadView view = attachedView;
            if (view == null) {
                return;
            }

            // A completed delete switches the view to its empty state, whatever the selection was.
            view.showEmpty();
        }
    };

    @Override
    public final void showSelectedApps(HashSet selected) {
        GameAppLoadView view = attachedView;
        if (view == null) {
            return;
        }

        if (selected != null && !selected.isEmpty()) {
            // The raw set is copied into a list, so its elements must be GameApp, and the list
            // follows the set's iteration order. A null or empty selection starts no task.
            removeTask = new DeleteGamesTask(view.getContext(), new ArrayList<com.alsato.security.selmemex.model.GameApp>(selected));
            removeTask.listener = removeListener;
            AsyncTaskRunner.execute(removeTask, new Void[0]);
        }
    }

    @Override
    public final void hideProgress() {
        GameAppLoadView view = attachedView;
        if (view == null) {
            return;
        }

        // Each call replaces loadTask, so cancelTasks reaches only the latest load.
        loadTask = new LoadInstalledGamesTask(view.getContext());
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void cancelTasks() {
        if (loadTask != null) {
            // The listener is cleared before cancelling, so a task that still completes has no
            // presenter callback attached.
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }
        if (removeTask != null) {
            removeTask.listener = null;
            removeTask.cancel(true);
            removeTask = null;
        }
    }
}
