/*
 * Marks one game as no longer new. In the background it clears the game's selected flag and writes
 * is_new as 0 to the game_boost_app row matching its package and activity names. onPostRun only
 * logs, and only when a listener is set.
 */
package seldalor;

import android.content.ContentValues;
import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.SelmeMexMainPresenter;

import async.ManagedAsyncTask;

import evvator.ZalmeNiaManager;

import dao.GameBoostDatabase;

public final class UpdateGameFlagTask extends ManagedAsyncTask {
    public final GameApp gameApp;
    public UpdateGameFlagCallback listener;
    public final ZalmeNiaManager dataManager;

    public interface UpdateGameFlagCallback {
    }

    public UpdateGameFlagTask(Context context, GameApp gameApp) {
        this.gameApp = gameApp;
        this.dataManager = ZalmeNiaManager.getInstance(context);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        GameApp gameApp = this.gameApp;
        // A null game skips the update but still returns 0L.
        if (gameApp != null) {
            gameApp.selected = false;
            GameBoostDatabase database = this.dataManager.dbHelper;
            ContentValues values = new ContentValues();
            // selected was just set to false, so this always stores 0.
            values.put("is_new", Integer.valueOf(gameApp.selected ? 1 : 0));
            database.dbHelper.getWritableDatabase()
                    .update("game_boost_app", values, "package_name=? AND activity_name=?", new String[]{gameApp.packageName, gameApp.activityName});
        }

        // Always 0, so the value logged in onPostRun is always 0.
        return 0L;
    }

    @Override
    public final void onPostRun(Object result) {
        Long value = (Long) result;
        if (this.listener != null) {
            long elapsed = value;
            String message = android.support.v4.media.ScaleAndConcatHelper.concat("==> onAssistantGameComplete ", elapsed);
            SelmeMexMainPresenter.log.debug(message);
        }

    }

    @Override
    public final void onPreRun() {

    }
}
