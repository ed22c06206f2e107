package app.selmemex.view;

import android.content.Context;

import com.alsato.security.selmemex.model.GameApp;

import java.util.ArrayList;

import view.BasePresenterView;

/**
 * View for the game app list; presenters reach Android through getContext.
 */
public interface GameAppListView extends BasePresenterView {
    void showGameApps(ArrayList gameApps);

    void removeGameApp(GameApp gameApp);

    void hideLoading();

    Context getContext();
}
