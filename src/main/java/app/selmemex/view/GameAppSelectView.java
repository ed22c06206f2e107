/*
 * View contract to select a GameApp or load the installed games.
 */
package app.selmemex.view;

import com.alsato.security.selmemex.model.GameApp;

import mvp.BaseView;

public interface GameAppSelectView extends BaseView {
    void selectGameApp(GameApp gameApp);

    void loadInstalledGames();
}
