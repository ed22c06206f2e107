/*
 * Reads the stored boost games in the background and delivers them to the listener. onPreRun
 * reports the task id through onLoadStart, and onPostRun passes the list, unchanged, to onLoaded.
 */
package seldalor;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;

import java.util.ArrayList;

import async.ManagedAsyncTask;

import evvator.ZalmeNiaManager;

public final class LoadInstalledGamesTask extends ManagedAsyncTask {
    public final ZalmeNiaManager dataManager;
    public LoadGamesCallback listener;

    public interface LoadGamesCallback {
        void onLoadStart(String taskId);

        void onLoaded(ArrayList<GameApp> games);
    }

    public LoadInstalledGamesTask(Context context) {
        this.dataManager = ZalmeNiaManager.getInstance(context);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        // Whatever getBoostGames returns, including null, is passed straight through to onLoaded.
        ArrayList<GameApp> games = this.dataManager.getBoostGames();
        LoadGamesResult loadResult = new LoadGamesResult();

        loadResult.apps = games;

        return loadResult;
    }

    @Override
    public final void onPostRun(Object result) {

        ArrayList<GameApp> games = ((LoadGamesResult) result).apps;
        if (this.listener != null) {
            LoadInstalledGamesTask.LoadGamesCallback callback = this.listener;
            callback.onLoaded(games);
        }


    }

    @Override
    public final void onPreRun() {
        if (this.listener != null) {
            this.listener.onLoadStart(this.taskId);
        }

    }

    /**
     * A static holder, so the result keeps no reference to the task.
     */
    public static final class LoadGamesResult {
        public ArrayList<GameApp> apps;
    }
}
