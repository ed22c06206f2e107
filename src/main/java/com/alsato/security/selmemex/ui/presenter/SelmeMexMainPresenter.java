/*
 * Loads installed games for a search view and flags a chosen game, both in the background.
 * loadInstalledGames starts a LoadInstalledGamesTask whose result goes to showSearchResults.
 * selectGameApp starts an UpdateGameFlagTask whose listener is sorter. Starts and callbacks do
 * nothing while no view is attached, and cancelTasks detaches and cancels both task references.
 */
package com.alsato.security.selmemex.ui.presenter;

import com.alsato.security.selmemex.model.GameApp;

import androidx.constraintlayout.core.state.SharedCallback;

import common.AsyncTaskRunner;
import logging.Logger2;

import app.selmemex.view.GameAppSearchView;
import app.selmemex.view.GameAppSelectView;

import seldalor.LoadInstalledGamesTask;
import seldalor.UpdateGameFlagTask;

import java.util.ArrayList;

import mvp.BasePresenter;

/**
 * Presenter of ZalmeNia
 * */

public class SelmeMexMainPresenter extends BasePresenter<GameAppSearchView> implements GameAppSelectView {

    public static final Logger2 log = Logger2.forClass(SelmeMexMainPresenter.class);

    public LoadInstalledGamesTask loadTask;
    public UpdateGameFlagTask addTask;
    public final LoadInstalledGamesTask.LoadGamesCallback loadListener = new LoadInstalledGamesTask.LoadGamesCallback() {
        @Override
        public void onLoadStart(String appType) {
            // The load start is only logged; the view is not told about it.
            log.debug("==> onLoadStart: " + appType);
        }

        @Override
        public void onLoaded(ArrayList<GameApp> gameApps) {
            log.debug("==> onLoadComplete");

            GameAppSearchView view = attachedView;
            if (view == null) {
                return;
            }

            view.showSearchResults(gameApps);
        }
    };

    public final SharedCallback sorter = new SharedCallback(13);

    @Override
    public final void loadInstalledGames() {
        GameAppSearchView view = attachedView;
        if (view == null) {
            return;
        }

        // A new load replaces loadTask, so cancelTasks cancels only the latest one.
        loadTask = new LoadInstalledGamesTask(view.getContext());
        loadTask.listener = loadListener;
        AsyncTaskRunner.execute(loadTask, new Void[0]);
    }

    @Override
    public final void selectGameApp(GameApp game) {
        GameAppSearchView view = attachedView;
        if (view == null) {
            return;
        }

        addTask = new UpdateGameFlagTask(view.getContext(), game);
        // The same sorter instance is the listener for every flag task this presenter starts.
        addTask.listener = sorter;
        AsyncTaskRunner.execute(addTask, new Void[0]);
    }

    @Override
    public final void cancelTasks() {
        if (loadTask != null) {
            // Clearing the listener before cancel leaves a finishing task with no loadListener
            // attached.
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
