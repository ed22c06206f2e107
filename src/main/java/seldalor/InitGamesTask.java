/*
 * Seeds the boost list. In the background it queries launcher activities, keeps those the manager
 * classifies as games, stores each with addBoostGame and reports whether any were found. On
 * completion it clears should_init_games in the game_booster preferences and, when games were
 * found, sets has_init_games. The listener must be a DispatchingListener whose target is a
 * MainPresenter, because onPostRun casts through both.
 */
package seldalor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.main.ui.presenter.MainPresenter;

import ads.appopen.DispatchingListener;

import async.ManagedAsyncTask;

import evvator.ZalmeNiaManager;

import zalmenia.ui.ZalmeNiaBaseView;

import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InitGamesTask extends ManagedAsyncTask {
    public final ZalmeNiaManager dataManager;
    public InitGamesCallback listener;

    public interface InitGamesCallback {
    }

    public InitGamesTask(Context context) {
        this.dataManager = ZalmeNiaManager.getInstance(context);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        ZalmeNiaManager manager = this.dataManager;
        // Starts empty so the iterator below still works when the package query throws and leaves
        // resolveInfos null.
        ArrayList<GameApp> games = new ArrayList<>();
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
                // Skip this app itself and anything that is not a game
                if (manager.context.getPackageName().equalsIgnoreCase(packageName) || !manager.isGame(activityInfo.packageName)) {
                    continue;
                }
                GameApp app = new GameApp(activityInfo.packageName, activityInfo.name);
                // Each stored entry carries the activity's loaded label for display.
                app.label = activityInfo.loadLabel(packageManager).toString();
                games.add(app);
            }
            ZalmeNiaManager.LOG.debug("getInitGames size: " + games.size());
        }

        Iterator<GameApp> iterator = games.iterator();
        while (iterator.hasNext()) {
            manager.addBoostGame(iterator.next());
        }
        // For example, three games found gives true; finding none, or a failed query, gives false.
        return games.size() > 0;
    }

    @Override
    public final void onPostRun(Object result) {
        Boolean initResult = (Boolean) result;
        if (this.listener != null) {
            boolean value = initResult;
            BasePresenter presenter = (MainPresenter) ((DispatchingListener) this.listener).target;

            ZalmeNiaBaseView view = (ZalmeNiaBaseView) presenter.view;
            // With no view attached, neither preference is written.
            if (view != null) {
                Context context = view.getContext();

                SharedPreferences sharedPreferences = context.getSharedPreferences("game_booster", 0);
                SharedPreferences.Editor sp_1 = sharedPreferences == null ? null : sharedPreferences.edit();
                if (sp_1 != null) {
                    // Written as false on every completion that has a view, whatever the result.
                    sp_1.putBoolean("should_init_games", false);
                    sp_1.apply();
                }
                // In this task has_init_games is set only when at least one game was found;
                // otherwise it is left unchanged.
                if (value) {
                    MainPresenter.LOG.debug("==> Has Init Games");
                    context = view.getContext();

                    SharedPreferences sp = context.getSharedPreferences("game_booster", 0);
                    sp_1 = sp == null ? null : sp.edit();
                    if (sp_1 != null) {
                        sp_1.putBoolean("has_init_games", true);
                        sp_1.apply();
                    }
                }
            }

        }
    }
}
