/*
 * Runs on the Handler's thread after a successful undisguise and tells the presenter's current
 * view which app changed, doing nothing if the view has detached in the meantime.
 */
package com.alsato.security.applock.ui.presenter;

import lockcontract.DisguiseLockView;

public final class UndisguiseSuccessRunnable implements Runnable {
    public final UndisguiseRunnable undisguiseRunnable;

    public UndisguiseSuccessRunnable(UndisguiseRunnable undisguiseRunnable) {
        this.undisguiseRunnable = undisguiseRunnable;
    }

    @Override
    public final void run() {
        DisguiseLockView view = undisguiseRunnable.presenter.view;
        if (view == null) {
            return;
        }

        view.onAppUndisguised(undisguiseRunnable.appInfo);
    }
}
