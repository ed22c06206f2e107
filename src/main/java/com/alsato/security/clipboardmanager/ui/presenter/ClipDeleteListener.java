/*
 * Listens to clip delete tasks: a failed delete is logged through the presenter's shared logger,
 * while cancellation and success do nothing.
 */
package com.alsato.security.clipboardmanager.ui.presenter;

import cliptask.ClipContentDeleteTask;

public final class ClipDeleteListener implements ClipContentDeleteTask.Listener {

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDeleted(boolean success) {
        if (!success) {
            ClipboardManagerPresenter.LOG.error("Fail to delete clip content", null);
        }
    }
}
