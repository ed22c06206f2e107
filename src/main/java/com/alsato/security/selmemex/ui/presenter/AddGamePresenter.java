package com.alsato.security.selmemex.ui.presenter;

import com.alsato.security.selmemex.model.GameApp;

import common.AsyncTaskRunner;
import logging.Logger2;

import app.selmemex.view.GameAppListView;
import app.selmemex.view.GameAppOperationView;

import seldalor.AddGameTask;
import seldalor.LoadAddableGamesTask;

import java.util.ArrayList;

import mvp.BasePresenter;

/**
 * Presenter of Select Games to be boosted
 * */

public class AddGamePresenter extends BasePresenter<GameAppListView> implements GameAppOperationView {

    /**
     * Logger for this presenter.
     */
    public static final Logger2 log = Logger2.forClass(AddGamePresenter.class);

    public AddGameTask addTask;
    public LoadAddableGamesTask loadTask;

    public final LoadAddableGamesTask.AddableGamesCallback loadListener = new LoadAddableGamesTask.AddableGamesCallback() {
        @Override
        public void onLoadStart(String appType) {

        }

        @Override
        public void onLoadComplete(ArrayList<GameApp> gameApps) {
            // A callback may arrive after the view has detached; with no view attached, the result
            // is dropped.
            GameAppListView view = attachedView;
            if (view == null) {
                return;
            }
            // showGameApps also hides the loading bar.
            view.showGameApps(gameApps);
        }
    };

    @Override
    public final void refreshList() {
        GameAppListView view = attachedView;
        if (view == null) {
            return;
        }

        // The new task replaces the stored one, and cancelTasks reaches only the task stored here.
        loadTask = new LoadAddableGamesTask(view.getContext());
        loadTask.listener = new LoadAddableGamesListener(this);
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void showGameApp(GameApp gameApp) {
        GameAppListView view = attachedView;
        if (view == null) {
            return;
        }

        // Adds the single game off the main thread; on success the task removes it from the shown list.
        addTask = new AddGameTask(view.getContext(), gameApp);
        addTask.listener = new AddGameListener(this);
        AsyncTaskRunner.execute(addTask, new Void[0]);
    }

    @Override
    public final void cancelTasks() {
        // Clearing the listener before cancelling stops a task that still finishes from calling
        // back here; nulling the field makes a second call a no-op.
        if (loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }
        if (addTask != null) {
            addTask.listener = null;
            addTask.cancel(true);
            addTask = null;
        }
    }

    /** The add callback of the add game task, bound to its presenter (the task removes the added game from the presenter's view). */
    public static class AddGameListener implements AddGameTask.AddGameCallback {
        public final AddGamePresenter presenter;

        public AddGameListener(AddGamePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** The load callback of the addable games task, bound to its presenter (the task reports through the presenter's view). */
    public static class LoadAddableGamesListener implements LoadAddableGamesTask.AddableGamesCallback {
        public final AddGamePresenter presenter;

        public LoadAddableGamesListener(AddGamePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onLoadStart(String appType) {
            presenter.loadListener.onLoadStart(appType);
        }

        @Override
        public void onLoadComplete(ArrayList<GameApp> gameApps) {
            presenter.loadListener.onLoadComplete(gameApps);
        }
    }
}
