/*
 * Click handler that builds a ClipContentRemoveTask for the activity's current clip, attaches the
 * activity's emptyListener and starts it through AsyncTaskRunner with that one clip as the
 * argument array.
 */
package app.clipboard.ui;

import android.view.View;

import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import common.AsyncTaskRunner;

import cliptask.ClipContentRemoveTask;

/**
 * Runs a ClipContentRemoveTask on the displayed clip.
 */
public final class ClipContentActionListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public ClipContentActionListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The task is stored in the activity's removeTask field, so each click replaces the
        // earlier reference.
        this.activity.removeTask = new ClipContentRemoveTask(this.activity);
        this.activity.removeTask.listener = this.activity.emptyListener;
        AsyncTaskRunner.execute(this.activity.removeTask, new ClipContent[]{this.activity.clipContent});
    }
}
