/*
 * Deletes the given games from the game_boost_app table in the background, matching each row on
 * both package and activity name, then tells the listener through onDeleted.
 */
package seldalor;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;

import async.ManagedAsyncTask;

import evvator.ZalmeNiaManager;

import java.util.ArrayList;
import java.util.List;

public final class DeleteGamesTask extends ManagedAsyncTask {
    public final List<GameApp> gameApps;
    public final ZalmeNiaManager dataManager;
    public DeleteGamesCallback listener;

    public DeleteGamesTask(Context context, ArrayList<GameApp> apiList) {
        this.dataManager = ZalmeNiaManager.getInstance(context);
        this.gameApps = apiList;
    }


    @Override
    public final Object runInBackground(Object[] params) {
        Boolean result;
        // A null or empty list deletes nothing and returns FALSE, so no callback fires.
        if (this.gameApps != null && !this.gameApps.isEmpty()) {
            ZalmeNiaManager manager = this.dataManager;
            for (GameApp gameApp : this.gameApps) {
                String packageName = gameApp.packageName;
                manager.dbHelper.dbHelper.getReadableDatabase()
                        .delete("game_boost_app", "package_name=? AND activity_name=?", new String[]{packageName, gameApp.activityName});
            }

            // TRUE once the loop ends, whether or not any row matched; the row counts returned by
            // delete are not checked.
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }

        return result;
    }

    @Override
    public final void onPostRun(Object result) {
        // Unboxing relies on runInBackground returning a Boolean, which both of its branches do.
        boolean deleted = (Boolean) result;
        if (deleted && this.listener != null) {
            this.listener.onDeleted();
        }
    }

    @Override
    public final void onPreRun() {

    }

    public interface DeleteGamesCallback {
        void onDeleted();

    }
}
