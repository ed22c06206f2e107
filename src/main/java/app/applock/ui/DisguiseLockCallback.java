/*
 * A disguise-controller listener that only keeps a reference to the presenter it was built for.
 */
package app.applock.ui;

import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;

import lockcore.DisguiseController;

public final class DisguiseLockCallback implements DisguiseController.Listener {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockCallback(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }
}
