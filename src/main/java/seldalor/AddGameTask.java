/*
 * Stores one game in the boost list off the UI thread. If the store reports success, it removes
 * that game from the add-game screen's list view. The listener must be an
 * AddGamePresenter.AddGameListener, because onPostRun casts it to reach the presenter's view.
 */
package seldalor;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.AddGamePresenter;

import async.ManagedAsyncTask;

import app.selmemex.view.GameAppListView;

import evvator.ZalmeNiaManager;

public final class AddGameTask extends ManagedAsyncTask {
    public final ZalmeNiaManager dataManager;
    public final GameApp gameApp;
    public AddGameCallback listener;


    public interface AddGameCallback {
    }

    public AddGameTask(Context context, GameApp gameApp) {
        this.dataManager = ZalmeNiaManager.getInstance(context);
        this.gameApp = gameApp;
    }


    @Override
    public final Object runInBackground(Object[] params) {
        Boolean result;
        // A null game gives false, so onPostRun changes nothing.
        if (this.gameApp != null) {
            result = this.dataManager.addBoostGame(this.gameApp);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onPostRun(Object result) {
        boolean added = (Boolean) result;
        if (added) {
            if (this.listener != null) {
                AddGamePresenter.AddGameListener callback = (AddGamePresenter.AddGameListener) this.listener;

                GameAppListView view = (GameAppListView) callback.presenter.view;
                // The presenter may have detached its view by the time the task finishes.
                if (view != null) {
                    view.removeGameApp(AddGameTask.this.gameApp);
                }
            }
        }
    }

    @Override
    public final void onPreRun() {

    }
}
