package com.alsato.security.phoneboost.ui.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;

import java.util.List;

import common.AsyncTaskRunner;
import mvp.BasePresenter;
import mvpview.BasePresenterView;

/**
 * Phone boost: stops the background processes of the chosen running apps, or of the running apps
 * a scan finds when none were chosen (apps on the boost whitelist are left alone), and reports the
 * memory freed and the number of apps.
 */
public class CleanMemoryPresenter extends BasePresenter<CleanMemoryPresenter.View> {

    /** The boosting screen. */
    public interface View extends BasePresenterView {
        void onBoostFinished(long freedSize, int appCount);
    }

    public CleanMemoryTask cleanTask;

    /** Scans (when no apps were given) and boosts off the main thread. */
    public static class CleanMemoryTask extends AsyncTask<Void, Void, long[]> {
        public final Context context;
        public final List<RunningApp> apps;
        public CleanMemoryPresenter presenter;

        public CleanMemoryTask(Context context, List<RunningApp> apps, CleanMemoryPresenter presenter) {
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
            if (targets.isEmpty()) {
                return new long[]{0, 0};
            }
            return new long[]{helper.boost(targets), targets.size()};
        }

        @Override
        protected void onPostExecute(long[] result) {
            if (presenter != null) {
                presenter.cleanTask = null;
                View view = presenter.getView();
                if (view != null) {
                    view.onBoostFinished(result[0], (int) result[1]);
                }
            }
        }
    }

    public void cleanMemory(List<RunningApp> apps) {
        View view = getView();
        if (view == null) {
            return;
        }
        cleanTask = new CleanMemoryTask(view.getContext(), apps, this);
        AsyncTaskRunner.execute(cleanTask);
    }

    @Override
    public void onDestroy() {
        if (cleanTask != null) {
            // the boost itself goes on; only the result is no longer wanted
            cleanTask.presenter = null;
            cleanTask = null;
        }
        super.onDestroy();
    }
}
