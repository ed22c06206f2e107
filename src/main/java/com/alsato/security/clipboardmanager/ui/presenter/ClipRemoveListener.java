/*
 * Listens to clip remove tasks: a failed removal is logged through the presenter's shared logger,
 * while start and success do nothing.
 */
package com.alsato.security.clipboardmanager.ui.presenter;

import cliptask.ClipContentRemoveTask;

public final class ClipRemoveListener implements ClipContentRemoveTask.Listener {

    @Override
    public void onStarted() {

    }

    @Override
    public void onRemoved(boolean success) {
        if (!success) {
            ClipboardManagerPresenter.LOG.error("Fail to delete clip content", null);
        }
    }
}
