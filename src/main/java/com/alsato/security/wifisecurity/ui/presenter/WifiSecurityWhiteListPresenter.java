/*
 * Presenter for the white-list screen that runs each load, add and remove on a cached thread pool,
 * and also holds a handler on the main looper. onTakeView must run first, because it fetches the
 * database helper the background tasks use. Only reload checks for a view and shows the loading
 * indicator before queuing its task.
 */
package com.alsato.security.wifisecurity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.browser.trusted.DispatchRunnable;
import androidx.core.widget.FollowUpRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import contract.WhiteListPresenter;
import contract.WhiteListView;
import controller.WifiSecurityDbHelper;
import model.WifiItem;
import mvp.BasePresenter;
import mvpview.BasePresenterView;

public class WifiSecurityWhiteListPresenter extends BasePresenter implements WhiteListPresenter {

    /**
     * Tasks can run in parallel, so a load and an add queued together may finish in either order.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public WifiSecurityDbHelper whiteListManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadWhiteList() {
        Runnable task = new FollowUpRunnable(this, 24);
        this.executor.execute(task);
    }

    @Override
    public void addWhiteListItem(final WifiItem item) {
        Runnable r = new androidx.constraintlayout.motion.widget.DispatchRunnable(13, this, item);
        executor.execute(r);
    }

    @Override
    public void removeWhiteListItem(final WifiItem item) {
        Runnable r = new DispatchRunnable(11, this, item);
        executor.execute(r);
    }

    @Override
    public void reload() {
        WhiteListView view = (WhiteListView) this.view;
        // With no view nothing is queued, unlike the other three methods, which queue work
        // regardless.
        if (view == null) {
            return;
        }

        view.showLoading();

        Runnable task = new androidx.core.widget.DelayedStepRunnable(this, 21);
        this.executor.execute(task);
    }

    @Override
    public void onTakeView(BasePresenterView presenterView) {
        this.whiteListManager = WifiSecurityDbHelper.getInstance(((WhiteListView) presenterView).getContext());
    }
}
