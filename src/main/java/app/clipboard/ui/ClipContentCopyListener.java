/*
 * Click handler that builds a ClipContentDeleteTask for the activity's current clip, sets the
 * activity's deleteCallback as its listener and starts it through AsyncTaskRunner with a
 * one-element ClipContent array.
 */
package app.clipboard.ui;

import android.view.View;

import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import common.AsyncTaskRunner;

import cliptask.ClipContentDeleteTask;

/**
 * Runs a ClipContentDeleteTask on the displayed clip.
 */
public final class ClipContentCopyListener implements View.OnClickListener {

    public final ClipboardManagerContentActivity activity;

    public ClipContentCopyListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteTask = new ClipContentDeleteTask(this.activity);
        // The listener is assigned before execute is called, so the task already holds
        // deleteCallback when it starts.
        this.activity.deleteTask.listener = this.activity.deleteCallback;
        AsyncTaskRunner.execute(this.activity.deleteTask, new ClipContent[]{this.activity.clipContent});
    }
}
