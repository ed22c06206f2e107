package com.alsato.security.autoboost.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import common.AsyncTaskRunner;
import lib.app.core.autoboost.ui.contract.IAutoBoostPresenter;
import lib.app.core.autoboost.ui.contract.IAutoBoostView;
import mvp.BasePresenter;

/**
 * Runs the auto boost: stops the background processes of the given apps (or of the running apps
 * found by a scan when none were given) through PhoneBoostHelper and reports the memory freed and
 * the number of apps.
 */
public class AutoBoostPresenter extends BasePresenter<IAutoBoostView> implements IAutoBoostPresenter {
    public BoostTask boostTask;

    /** Scans (when needed) and boosts off the main thread. */
    public static class BoostTask extends AsyncTask<Void, Void, long[]> {
        public final Context context;
        public final List<RunningApp> apps;
        public AutoBoostPresenter presenter;

        public BoostTask(Context context, List<RunningApp> apps, AutoBoostPresenter presenter) {
            this.context = context.getApplicationContext();
            this.apps = apps;
            this.presenter = presenter;
        }

        @Override
        protected long[] doInBackground(Void... voids) {
            PhoneBoostHelper helper = PhoneBoostHelper.getInstance(context);
            List<RunningApp> targets = apps;
            if (targets == null || targets.isEmpty()) {
                targets = helper.scanRunningApps();
            }
            long freed = helper.boost(targets);
            return new long[]{freed, targets.size()};
        }

        @Override
        protected void onPostExecute(long[] result) {
            if (presenter != null) {
                presenter.onBoostFinished(result[0], (int) result[1]);
            }
        }
    }

    @Override
    public void startBoost(Collection apps) {
        IAutoBoostView view = getView();
        if (view == null) {
            return;
        }
        List<RunningApp> targets = new ArrayList<>();
        if (apps != null) {
            for (Object app : apps) {
                if (app instanceof RunningApp) {
                    targets.add((RunningApp) app);
                }
            }
        }
        view.onBoostStart();
        boostTask = new BoostTask(view.getContext(), targets, this);
        AsyncTaskRunner.execute(boostTask);
    }

    void onBoostFinished(long freedSize, int appCount) {
        boostTask = null;
        IAutoBoostView view = getView();
        if (view != null) {
            view.onBoostComplete(freedSize, appCount);
        }
    }

    @Override
    public void onDestroy() {
        if (boostTask != null) {
            // the boost itself goes on; only the result is no longer wanted
            boostTask.presenter = null;
            boostTask = null;
        }
    }
}
