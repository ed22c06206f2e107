package com.alsato.security.applock.ui.presenter;

import java.util.ArrayList;
import java.util.HashSet;

import lockcontract.InitAppLockView;

import locktask.InitAppLockTask;

import model.AppEntry;

/**
 * Hands the loaded apps of the first app lock screen to its view.
 */
public final class LockPatternResetTaskListener implements InitAppLockTask.Listener {
    public final InitAppLockPresenter presenter;

    public LockPatternResetTaskListener(InitAppLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadStart() {
        InitAppLockView view = presenter.view;
        if (view != null) {
            view.onAppsLoading();
        }
    }

    @Override
    public void onLoaded(ArrayList<AppEntry> allApps, HashSet<AppEntry> recommendedApps) {
        InitAppLockView view = presenter.view;
        if (view != null) {
            view.onAppsLoaded(allApps, recommendedApps);
        }
    }
}
