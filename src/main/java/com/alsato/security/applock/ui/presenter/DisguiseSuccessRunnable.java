/*
 * Runs on the Handler's thread after a successful disguise and tells the presenter's current view
 * which app changed, doing nothing if the view has detached in the meantime.
 */
package com.alsato.security.applock.ui.presenter;

import lockcontract.DisguiseLockView;

public final class DisguiseSuccessRunnable implements Runnable {
    public final DisguiseRunnable disguiseRunnable;

    public DisguiseSuccessRunnable(DisguiseRunnable disguiseRunnable) {
        this.disguiseRunnable = disguiseRunnable;
    }

    @Override
    public final void run() {
        DisguiseLockView view = disguiseRunnable.presenter.view;
        if (view == null) {
            return;
        }

        view.onAppDisguised(disguiseRunnable.appInfo);
    }
}
