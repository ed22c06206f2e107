/*
 * Save-task listener with no overrides, attached by the presenter to each save task.
 */
package com.alsato.security.clipboardmanager.ui.presenter;

import cliptask.ClipContentSaveTask;

public final class ClipSaveListener implements ClipContentSaveTask.Listener {
}
