/*
 * Drives the disguise-lock screen. It loads the locked-app list, sets the disguise_lock flag for
 * one app or for every row of the locked_app table, and hands results back to the attached
 * DisguiseLockView. onViewAttached must run first, because it creates the Handler, the
 * AppLockHelper and the load callback that the other methods read. Single-app changes run on plain
 * threads (DisguiseRunnable, UndisguiseRunnable) that post back through the Handler. Bulk changes
 * and first-time loading run as chained pipelines whose handles are kept in the three subscription
 * fields, and a bulk update that changes at least one row is followed by a config-change
 * notification with code 13.
 */
package com.alsato.security.applock.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import device.CollectionUtils2;

import com.alsato.security.applock.config.ConfigChangeController;

import common.AsyncTaskRunner;
import logging.Logger2;

import app.applock.ui.DisguiseLockAppsSubscriber;
import app.applock.ui.DisguiseLockCallback;
import app.applock.ui.DisguiseLockCountMapper;
import app.applock.ui.DisguiseLockListConsumer;

import lockcontract.DisguiseLockPresenterInterface;
import lockcontract.DisguiseLockView;

import app.lock.security.AppLockHelper;

import dao.GameBoostDatabase;

import lockmodel.AppLockInfo;

import locktask.LoadDisguiseLockTask;

import mvp.BasePresenter;

import mvpview.BasePresenterView;

import uq.d;

import zq.b;

import java.util.ArrayList;
import java.util.List;

public class DisguiseLockPresenter extends BasePresenter<DisguiseLockView> implements DisguiseLockPresenterInterface {
    public static final Logger2 LOGGER = Logger2.createLogger(DisguiseLockPresenter.class);

    /**
     * Set in onViewAttached; the runnables and pipeline steps reach the DAO and the context
     * through it, so it must exist before any disguise or undisguise call.
     */
    public AppLockHelper lockManager;
    public LoadDisguiseLockTask loadTask;
    public cr.c_2 disguiseDisposable;
    public cr.c_2 undisguiseDisposable;
    public cr.c_2 initDisposable;
    /**
     * Created by onViewAttached on the calling thread, so callbacks posted here by the worker
     * threads run on that thread, where the view is touched.
     */
    public Handler handler;
    /**
     * Receives LoadDisguiseLockTask results; stopLoading sets it to null, and only onViewAttached
     * creates a new one.
     */
    public DisguiseLockCallback loadListener;

    @Override
    public final void onViewAttached(BasePresenterView presenterView) {
        DisguiseLockView view = (DisguiseLockView) presenterView;
        handler = new Handler();
        lockManager = AppLockHelper.getInstance(view.getContext());
        loadListener = new DisguiseLockCallback(this);
    }

    @Override
    public final void onDestroy() {
        if (disguiseDisposable != null && !disguiseDisposable.b()) {
            b.a(disguiseDisposable);
        }
        if (undisguiseDisposable != null && !undisguiseDisposable.b()) {
            b.a(undisguiseDisposable);
        }
        // Removes every pending callback and message, so success callbacks queued by the worker
        // threads before destroy never reach the view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void startInit() {
        DisguiseLockView view = this.view;
        if (view == null) {
            return;
        }

        // The "is_disguise_lock_inited" flag in the private "app_lock" preferences picks the path:
        // when true the list is loaded by LoadDisguiseLockTask, otherwise by the chain below; a
        // missing flag reads as false.
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean initialized = sharedPreferences != null && sharedPreferences.getBoolean("is_disguise_lock_inited", false);
        if (initialized) {
            loadTask = new LoadDisguiseLockTask(view.getContext());
            loadTask.listener = loadListener;
            AsyncTaskRunner.execute(loadTask, new Void[0]);
        } else {
            DisguiseLockAppsSubscriber subscriber = new DisguiseLockAppsSubscriber(this);
            er.b creator = new er.b(subscriber);

            DisguiseLockCountMapper mapper = new DisguiseLockCountMapper(this);
            // The chain starts from the subscriber-backed source, passes through
            // DisguiseLockCountMapper and ends in DisguiseLockListConsumer; its handle is kept in
            // initDisposable so that stopLoading can reach it.
            initDisposable = new er.e_2<>(creator, mapper).g(mr.a_2.b).d(vq.a_2.a()).e(new DisguiseLockListConsumer(this));
        }
    }

    @Override
    public final void stopLoading() {
        // The listener is detached before cancel, so a task that still finishes cannot report back
        // through this presenter.
        if (loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
            loadListener = null;
        }

        if (initDisposable != null && !initDisposable.b()) {
            b.a(initDisposable);
        }
    }

    @Override
    public final void disguiseApp(AppLockInfo appLockInfo) {
        if (view == null) {
            return;
        }

        // Without a view the call returns early; otherwise the row update runs on a new thread,
        // and the result comes back through the Handler.
        new Thread(new DisguiseRunnable(this, appLockInfo)).start();
    }

    @Override
    public final void undisguiseApp(AppLockInfo appLockInfo) {
        if (view == null) {
            return;
        }

        new Thread(new UndisguiseRunnable(this, appLockInfo)).start();
    }

    @Override
    public final void disguiseAllApps() {
        if (disguiseDisposable != null && !disguiseDisposable.b()) {
            b.a(disguiseDisposable);
        }

        // An update with a null where clause writes disguise_lock = 1 to every row of locked_app,
        // so the count equals the row count: with 5 locked apps it is 5, and with none it is 0 and
        // no notification is sent.
        d source = new d<Integer>() {
            @Override
            public final void a(er.b.a_2 e) throws Exception {
                AppLockHelper helper = DisguiseLockPresenter.this.lockManager;
                GameBoostDatabase database = helper.lockedAppDao;
                ContentValues values = new ContentValues();
                values.put("disguise_lock", Integer.valueOf(1));
                int succeedCount = database.dbHelper.getWritableDatabase().update("locked_app", values, null, null);
                if (succeedCount > 0) {
                    ConfigChangeController.notifyConfigChanged(13, helper.context);
                }
                LOGGER.debug("Disguise lock apps, succeed count: " + succeedCount);
                e.d(succeedCount);
                e.b();
            }
        };

        er.b creator = new er.b(source);
        // Turns the count into the list to show: a positive count re-reads the locked apps, and 0
        // yields an empty list.
        yq.c_2 mapper = new yq.c_2() {
            @Override
            public final Object apply(Object succeedCount) throws Exception {
                if ((Integer) succeedCount > 0) {
                    return DisguiseLockPresenter.this.lockManager.getLockedApps();
                } else {
                    return new ArrayList<>();
                }
            }
        };

        disguiseDisposable = new er.e_2<>(creator, mapper).g(mr.a_2.b).d(vq.a_2.a()).e(new yq.b() {
            @Override
            public final void accept(Object o) throws Exception {
                List appLockInfos = (List) o;
                DisguiseLockView view = DisguiseLockPresenter.this.view;
                if (view == null) {
                    return;
                }
                // An empty list leaves the view as it is, so an empty table shows nothing new.
                if (CollectionUtils2.isEmpty(appLockInfos)) {
                    return;
                }
                view.showLockedApps(appLockInfos);
            }
        });
    }

    @Override
    public final void undisguiseAllApps() {
        if (undisguiseDisposable != null && !undisguiseDisposable.b()) {
            b.a(undisguiseDisposable);
        }

        d source = new d<Integer>() {
            @Override
            public final void a(er.b.a_2 e) throws Exception {
                AppLockHelper helper = DisguiseLockPresenter.this.lockManager;
                GameBoostDatabase database = helper.lockedAppDao;
                ContentValues values = new ContentValues();
                // Same flow as disguiseAllApps, except that every row's disguise_lock becomes 0; a
                // table with 3 rows gives a count of 3 and a refreshed list.
                values.put("disguise_lock", Integer.valueOf(0));
                int succeedCount = database.dbHelper.getWritableDatabase().update("locked_app", values, null, null);
                if (succeedCount > 0) {
                    ConfigChangeController.notifyConfigChanged(13, helper.context);
                }
                LOGGER.debug("Do not disguise lock apps, succeed count: " + succeedCount);
                e.d(succeedCount);
                e.b();
            }
        };

        er.b creator = new er.b(source);
        yq.c_2 mapper = new yq.c_2() {
            @Override
            public final Object apply(Object succeedCount) throws Exception {
                if ((Integer) succeedCount > 0) {
                    return DisguiseLockPresenter.this.lockManager.getLockedApps();
                } else {
                    return new ArrayList<>();
                }
            }
        };

        undisguiseDisposable = new er.e_2<>(creator, mapper).g(mr.a_2.b).d(vq.a_2.a()).e(new yq.b() {
            @Override
            public final void accept(Object o) throws Exception {
                List appLockInfos = (List) o;
                DisguiseLockView view = DisguiseLockPresenter.this.view;
                if (view == null) {
                    return;
                }
                if (CollectionUtils2.isEmpty(appLockInfos)) {
                    return;
                }
                view.showLockedApps(appLockInfos);
            }
        });
    }
}
