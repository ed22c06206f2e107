/*
 * View contract for a screen that lists GameApp entries, removes a single entry, shows a loading
 * state and supplies a Context.
 */
package app.selmemex.view;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;

import java.util.ArrayList;

import mvpview.BasePresenterView;

public interface GameAppListView extends BasePresenterView {
    void showGameApps(ArrayList<GameApp> gameApps);

    void removeGameApp(GameApp gameApp);

    void showLoading();

    Context getContext();
}
