package com.alsato.security.securebrowser.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

import app.webbrowser.HistoryQueryFunction;
import app.webbrowser.HistoryResultConsumer;
import browser.history.BrowserHistoryCursor;
import browser.history.BrowserHistoryDao;
import browserview.EditUrlView;
import dao.GameBoostDatabase;
import logging.Logger2;
import mvp.BasePresenter;
import mvp.BaseView;
import schedulers.SchedulerPool;

/**
 * Presenter of the address entry: as the user types, queries the visited pages matching the
 * text (after a short pause, unless skipDebounce) and hands them to the view.
 */
public class WebBrowserEditUrlPresenter extends BasePresenter<EditUrlView> implements BaseView {
    public static final Logger2 LOG = Logger2.create(WebBrowserEditUrlPresenter.class);
    public static final long DEBOUNCE_MILLIS = 300L;

    public GameBoostDatabase database;
    public boolean skipDebounce;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Future<?> pendingQuery;
    public Runnable pendingText;

    @Override
    public void onTakeView(EditUrlView view) {
        database = new BrowserHistoryDao(view.getContext());
    }

    /** The typed text changed. */
    public void onTextChanged(String text) {
        if (pendingText != null) {
            handler.removeCallbacks(pendingText);
        }
        pendingText = () -> query(text);
        long delay = skipDebounce ? 0L : DEBOUNCE_MILLIS;
        skipDebounce = false;
        handler.postDelayed(pendingText, delay);
    }

    private void query(String text) {
        if (database == null) {
            return;
        }
        if (pendingQuery != null) {
            pendingQuery.cancel(false);
        }
        final HistoryQueryFunction function = new HistoryQueryFunction(this);
        final HistoryResultConsumer consumer = new HistoryResultConsumer(this);
        final Runnable current = pendingText;
        pendingQuery = SchedulerPool.io.submit(() -> {
            try {
                final Object cursor = function.apply(text);
                handler.post(() -> {
                    if (current != pendingText) {
                        ((BrowserHistoryCursor) cursor).close();
                        return;
                    }
                    try {
                        consumer.accept(cursor);
                    } catch (Exception e) {
                        LOG.error("Fail to show history", e);
                    }
                });
            } catch (Exception e) {
                LOG.error("Fail to query history", e);
            }
        });
    }

    @Override
    public void onDropView() {
        if (pendingText != null) {
            handler.removeCallbacks(pendingText);
        }
        if (pendingQuery != null) {
            pendingQuery.cancel(false);
        }
    }
}
