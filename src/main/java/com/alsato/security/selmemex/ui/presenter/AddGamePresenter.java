package com.alsato.security.selmemex.ui.presenter;

import com.alsato.security.selmemex.model.GameApp;

import core.AsyncTaskRunner;
import core.Logger2;

import app.selmemex.view.GameAppListView;
import app.selmemex.view.GameAppOperationView;

import seldalor.AddGameTask;
import seldalor.LoadAddableGamesTask;

import java.util.ArrayList;

import presenter.BasePresenter;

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
            view.showAddableGameAppList(gameApps);
            view.showLoadingDone();
        }
    };

    public final AddGameTask.AddGameCallback addListener = new AddGameTask.AddGameCallback() {
        @Override
        public void onAddComplete() {
            GameAppListView view = attachedView;
            if (view == null) {
                return;
            }
            view.showLoadingDone();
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
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void showGameApp(GameApp gameApp) {
        GameAppListView view = attachedView;
        if (view == null) {
            return;
        }

        // Adds the single game off the main thread; addListener only reports that loading is done.
        addTask = new AddGameTask(view.getContext(), gameApp);
        addTask.listener = addListener;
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
}
