package com.alsato.security.applock.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import contract.IBreakInAlertListPresenter;
import contract.IBreakInAlertListView;

import data.BreakInAlertController;

import mvp.BasePresenter;

/**
 * Reads and deletes the break-in reports on a worker thread; opening the list marks every report
 * as seen.
 */
public class BreakInAlertListPresenter extends BasePresenter<IBreakInAlertListView> implements IBreakInAlertListPresenter {
    public BreakInAlertController controller;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private BreakInAlertController controller(Context context) {
        if (controller == null) {
            controller = new BreakInAlertController(context);
        }
        return controller;
    }

    private void run(final Runnable work, final java.util.function.Consumer<Cursor> onDone) {
        IBreakInAlertListView view = this.view;
        if (view == null) {
            return;
        }
        final BreakInAlertController c = controller(view.getContext());
        new Thread(() -> {
            work.run();
            final Cursor cursor = c.reportDao.queryReports();
            cursor.getCount();
            handler.post(() -> {
                if (this.view == null) {
                    cursor.close();
                    return;
                }
                onDone.accept(cursor);
            });
        }, "BreakInAlerts").start();
    }

    @Override
    public final void loadAlerts() {
        run(() -> controller.reportDao.markAllRead(), cursor -> view.showAlerts(cursor));
    }

    @Override
    public final void deleteAlert(final int position, final long alertId, final String photoPath) {
        run(() -> controller.reportDao.deleteReport(alertId, photoPath), cursor -> view.onAlertDeleted(cursor, position));
    }

    @Override
    public final void deleteAlerts(final HashMap selectedItems) {
        final HashMap<Object, Object> copy = new HashMap<Object, Object>(selectedItems);
        run(() -> {
            for (Map.Entry<Object, Object> e : copy.entrySet()) {
                controller.reportDao.deleteReport((Long) e.getKey(), (String) e.getValue());
            }
        }, cursor -> view.onAlertsDeleted(cursor));
    }

    @Override
    public final void clearAllAlerts() {
        IBreakInAlertListView v = this.view;
        if (v == null) {
            return;
        }
        final BreakInAlertController c = controller(v.getContext());
        new Thread(() -> {
            c.reportDao.deleteAll();
            handler.post(() -> {
                if (view != null) {
                    view.onAllAlertsCleared();
                }
            });
        }, "BreakInAlerts").start();
    }
}
