/*
 * Builds the list of launcher apps the user can still add as games. In the background it queries
 * launcher activities, drops this app and anything already in the boost list, sorts the rest and
 * wraps them in an AddableGamesResult. onPreRun shows the loading state and onPostRun hands the
 * list to the view, both by casting the listener to AddGamePresenter.LoadAddableGamesListener to
 * reach its presenter's view.
 */
package seldalor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.AddGamePresenter;

import async.ManagedAsyncTask;

import app.selmemex.view.GameAppListView;

import util.StringUtils;

import evvator.ZalmeNiaManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadAddableGamesTask extends ManagedAsyncTask {
    public final ZalmeNiaManager dataManager;
    public AddableGamesCallback listener;

    public interface AddableGamesCallback {
        void onLoadStart(String appType);

        void onLoadComplete(ArrayList<GameApp> gameApps);
    }

    public LoadAddableGamesTask(Context context) {
        this.dataManager = ZalmeNiaManager.getInstance(context);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        ZalmeNiaManager manager = this.dataManager;
        // Stays null if the query throws, so the result and the view receive null rather than an
        // empty list.
        ArrayList<GameApp> games = null;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = manager.packageManager;
        List<ResolveInfo> resolveInfos;
        try {
            resolveInfos = packageManager.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            ZalmeNiaManager.LOG.error("exception happens when queryIntentActivities", e);
            resolveInfos = null;
        }
        if (resolveInfos != null) {
            games = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                // Unlike InitGamesTask, no isGame check is applied, so any launcher app except
                // this one may be offered.
                if (manager.context.getPackageName().equalsIgnoreCase(packageName)) {
                    continue;
                }
                games.add(new GameApp(activityInfo.packageName, activityInfo.name));
            }
            // Games already added are not offered again
            games.removeAll(manager.getBoostGames());
        }
        if (games != null) {
            // Sorted by GameApp's own natural ordering; the null check skips sorting when the
            // query failed.
            Collections.sort(games);
        }
        LoadAddableGamesTask.AddableGamesResult addableResult = new LoadAddableGamesTask.AddableGamesResult();

        addableResult.apps = games;

        // For example, launcher entries A, B and this app, with B already boosted, give apps
        // containing only A.
        return addableResult;
    }

    @Override
    public final void onPostRun(Object result) {
        final AddableGamesResult addableResult = (AddableGamesResult) result;

        if (this.listener != null) {
            final ArrayList<GameApp> games = addableResult.apps;
            // The cast throws if the listener is any other AddableGamesCallback implementation.
            AddGamePresenter.LoadAddableGamesListener callback = (AddGamePresenter.LoadAddableGamesListener) this.listener;
            AddGamePresenter.log.debug("==> onLoadComplete");

            GameAppListView view = (GameAppListView) callback.presenter.view;
            if (view != null) {
                view.showGameApps(games);
            }
        }
    }

    @Override
    public final void onPreRun() {
        if (this.listener != null) {
            AddGamePresenter.LoadAddableGamesListener callback = (AddGamePresenter.LoadAddableGamesListener) this.listener;

            StringUtils.appendAndLog(new StringBuilder("==> onLoadStart: "), this.taskId, AddGamePresenter.log);

            GameAppListView view = (GameAppListView) callback.presenter.view;
            if (view != null) {
                view.showLoading();
            }
        }

    }

    /**
     * An inner class, so each result also holds a reference to the task that created it.
     */
    public final class AddableGamesResult {
        public ArrayList<GameApp> apps;
    }
}
