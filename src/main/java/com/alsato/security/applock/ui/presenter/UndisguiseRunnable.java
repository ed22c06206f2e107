/*
 * Worker-thread task that clears the disguise flag for one app by package name, sends a code-13
 * config-change notification on success and posts UndisguiseSuccessRunnable to the presenter's
 * Handler; on failure it only logs an error.
 */
package com.alsato.security.applock.ui.presenter;

import com.alsato.security.applock.config.ConfigChangeController;

import app.lock.security.AppLockHelper;

import lockmodel.AppLockInfo;

public final class UndisguiseRunnable implements Runnable {
    public final DisguiseLockPresenter presenter;
    public final AppLockInfo appInfo;

    public UndisguiseRunnable(DisguiseLockPresenter presenter, AppLockInfo appInfo) {
        this.presenter = presenter;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        AppLockHelper lockManager = presenter.lockManager;
        // A new AppLockInfo that carries only the package name and false is written; a returned
        // count of 0 counts as failure.
        boolean success = lockManager.lockedAppDao.updateDisguiseLock(new AppLockInfo(appInfo.packageName, false)) > 0;
        if (success) {
            ConfigChangeController.notifyConfigChanged(13, lockManager.context);
        }
        if (success) {
            presenter.handler.post(new UndisguiseSuccessRunnable(this));
        } else {
            DisguiseLockPresenter.LOGGER.error("Disguise lock app failed", null);
        }
    }
}
