/*
 * Starts an InitAppLockTask once a view is attached, with its results going to a
 * LockPatternResetTaskListener built for this presenter. onDestroy detaches that listener before
 * cancelling the task, so a late result is not delivered.
 */
package com.alsato.security.applock.ui.presenter;

import common.AsyncTaskRunner;

import lockcontract.InitAppLockView;

import locktask.InitAppLockTask;

import mvp.BasePresenter;

public class InitAppLockPresenter extends BasePresenter<InitAppLockView> implements lockcontract.InitAppLockPresenterInterface {

    public final InitAppLockTask.Listener listener = new LockPatternResetTaskListener(this);
    public InitAppLockTask task;

    @Override
    public final void onDestroy() {
        if (task != null) {
            task.listener = null;
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public final void startInit() {
        InitAppLockView view = this.view;
        if (view != null) {
            // With no view attached, startInit does nothing and task stays as it was.
            task = new InitAppLockTask(view.getContext());
            task.listener = listener;
            AsyncTaskRunner.execute(task, new Void[0]);
        }
    }
}
