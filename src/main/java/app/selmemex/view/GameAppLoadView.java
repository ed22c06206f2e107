/*
 * View contract that shows loading, an empty state or the loaded GameApp list, and supplies a
 * Context.
 */
package app.selmemex.view;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;

import java.util.List;

import mvpview.BasePresenterView;

public interface GameAppLoadView extends BasePresenterView {
    void showLoading();

    void showEmpty();

    void showGameAppList(List<GameApp> gameApps);

    Context getContext();
}
