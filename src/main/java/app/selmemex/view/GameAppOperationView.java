/*
 * View contract to display one GameApp and refresh the list.
 */
package app.selmemex.view;

import com.alsato.security.selmemex.model.GameApp;

import mvp.BaseView;

public interface GameAppOperationView extends BaseView {
    void showGameApp(GameApp gameApp);

    void refreshList();
}
